/*
 * Binds ResetInfoActivity's views from the source layout and wires the save and back taps through
 * debounced listeners. bindPhoneTag, icon and line are kept as plain View because the activity
 * only passes them to visible(). reset clears every bound field. A missing id makes
 * findRequiredView throw.
 */
package com.daldavel.guoxue.business.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.daldavel.guoxue.R;
import butterknife.internal.DebouncingOnClickListener;

public class ResetInfoActivity$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final ResetInfoActivity target, Object source) {
        target.bindPhoneTag = finder.findRequiredView(source, R.id.bind_phone_tag,"field 'bindPhoneTag'");
        target.icon = finder.findRequiredView(source, R.id.icon,"field 'icon'");
        target.line = finder.findRequiredView(source, R.id.line,"field 'line'");
        target.inputEdit = (EditText) finder.findRequiredView(source, R.id.reset_input,"field 'inputEdit'");
        // The view with id next becomes saveButton, and its debounced taps call onSaveClick.
        View view = finder.findRequiredView(source, R.id.next,"field 'saveButton' and method 'onSaveClick'");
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
