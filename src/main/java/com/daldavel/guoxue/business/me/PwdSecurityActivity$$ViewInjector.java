/*
 * Binds PwdSecurityActivity's three password fields and its finish button, and sends finish and
 * back clicks to the activity through debouncing listeners that drop rapid repeats. The finish
 * view is looked up once and serves as both the finishButton field and the click source. Every
 * lookup is required, so a missing id fails inject. reset clears the four fields but leaves the
 * listeners in place.
 */
package com.daldavel.guoxue.business.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;
import butterknife.internal.DebouncingOnClickListener;

public class PwdSecurityActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final PwdSecurityActivity target, Object source) {
        target.oldPwd = (EditText) finder.findRequiredView(source, R.id.old_pwd, "field 'oldPwd'");
        target.newPwd = (EditText) finder.findRequiredView(source, R.id.new_pwd, "field 'newPwd'");
        target.confirmPwd = (EditText) finder.findRequiredView(source, R.id.confirm_pwd, "field 'confirmPwd'");
        View view = finder.findRequiredView(source, R.id.finish, "field 'finishButton' and method 'onFinishClick'");
        target.finishButton = (Button) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFinishClick();
            }
        });
        // The back view is only a click target, so no field keeps it.
        finder.findRequiredView(source, R.id.back, "method 'onBackClick'").setOnClickListener(new DebouncingOnClickListener() {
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
