package com.daldavel.guoxue.business.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PwdSecurityActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final PwdSecurityActivity target, Object source) {
        target.oldPwd = (EditText) finder.findRequiredView(source, 2131427481, "field \'mVOldPwd\'");
        target.newPwd = (EditText) finder.findRequiredView(source, 2131427482, "field \'mVNewPwd\'");
        target.confirmPwd = (EditText) finder.findRequiredView(source, 2131427483, "field \'mVConfirmNewPwd\'");
        View view = finder.findRequiredView(source, 2131427449, "field \'mVFinish\' and method \'onFinishClick\'");
        target.finishButton = (Button) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFinishClick();
            }
        });
        finder.findRequiredView(source, 2131427353, "method \'onBackClick\'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
    }

    public static void reset(PwdSecurityActivity target) {
        target.oldPwd = null;
        target.newPwd = null;
        target.confirmPwd = null;
        target.finishButton = null;
    }
}
