package com.daldavel.guoxue.business.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;
import butterknife.internal.DebouncingOnClickListener;

public class ResetInfoActivity$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final ResetInfoActivity target, Object source) {
        target.bindPhoneTag = finder.findRequiredView(source, 2131427491,"field 'mBindPhoneTag'");
        target.icon = finder.findRequiredView(source, 2131427492,"field 'mIC'");
        target.line = finder.findRequiredView(source, 2131427493,"field 'mLine'");
        target.inputEdit = (EditText) finder.findRequiredView(source, 2131427494,"field 'mET'");
        View view = finder.findRequiredView(source, 2131427395,"field 'mNext' and method 'onSaveClick'");
        target.saveButton = (Button) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveClick();
            }
        });


        finder.findRequiredView(source, R.id.back, "method 'onBackClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });

    }

    public static void reset(ResetInfoActivity target) {
        target.bindPhoneTag = null;
        target.icon = null;
        target.line = null;
        target.inputEdit = null;
        target.saveButton = null;
    }
}
