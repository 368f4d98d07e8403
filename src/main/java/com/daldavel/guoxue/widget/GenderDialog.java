/*
 * A dialog at the bottom of the screen for picking a gender with two radio buttons. It reports 0
 * for the male button and 1 for the female button. The dialog registers itself both as the group's
 * check listener and as the close button's click listener. A check change reports the code to the
 * registered listener and then dismisses, while the close button only dismisses.
 */
package com.daldavel.guoxue.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.daldavel.guoxue.R;

public class GenderDialog extends Dialog
    implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private RadioGroup genderGroup;
    private RadioButton maleButton;
    private RadioButton femaleButton;
    private Button closeButton; // 关闭对话框的按钮

    private OnGenderSelectedListener genderSelectedListener;

    public GenderDialog(Context context) {
        super(context, R.style.dialog_style_1);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.dialog_style_share);
        window.setGravity(Gravity.BOTTOM);

        setContentView(R.layout.dialog_gender);
        genderGroup = (RadioGroup) findViewById(R.id.gender_group);
        maleButton = (RadioButton) findViewById(R.id.male_button);
        femaleButton = (RadioButton) findViewById(R.id.female_button);
        closeButton = (Button) findViewById(R.id.cancel_button);

        genderGroup.setOnCheckedChangeListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only a change to a newly checked button arrives here. Tapping a button that is already
        // checked fires no group callback, so it neither reports nor dismisses.
        switch (checkedId) {
            case R.id.male_button: {
                // Without a listener, a selection still dismisses the dialog.
                if (genderSelectedListener != null) {
                    genderSelectedListener.onGenderSelected(0);
                }
                dismiss();
                break;
            }
            case R.id.female_button: {
                if (genderSelectedListener != null) {
                    genderSelectedListener.onGenderSelected(1);
                }
                dismiss();
                break;
            }
        }
    }

    /**
     * The group listener is attached in the constructor, so checking a button here goes through
     * onCheckedChanged, which reports the value and dismisses. Calling this after
     * setOnGenderSelectedListener therefore triggers a callback. Values other than 0 and 1 leave
     * the current check unchanged.
     */
    public void checkGender(int gender) {
        switch (gender) {
            case 0:
                maleButton.setChecked(true);
                break;
            case 1:
                femaleButton.setChecked(true);
                break;
        }
    }

    /**
     * Replaces any previous listener. Null turns reporting off, but a selection still dismisses
     * the dialog.
     */
    public void setOnGenderSelectedListener(OnGenderSelectedListener listener) {
        this.genderSelectedListener = listener;
    }

    /**
     * 当用户选择了性别之后，会触发该接口
     */
    public static interface OnGenderSelectedListener {
        void onGenderSelected(int gender);
    }

    /**
     * Only the close button is registered with this listener, and any other id falls through with
     * no effect.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_button: {
                dismiss();
                break;
            }
        }
    }
}
