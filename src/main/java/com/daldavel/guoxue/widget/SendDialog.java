/*
 * A full-width dialog that slides in at the bottom and holds a comment input and a message text.
 * It wires no behaviour itself: callers take both views through the getters and attach their own
 * listeners and text, and show adds nothing to Dialog's own show.
 */
package com.daldavel.guoxue.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.daldavel.guoxue.R;

public class SendDialog extends Dialog {

    private EditText inputField;

    private TextView messageView;

    public SendDialog(Context context) {
        super(context, R.style.dialog_screen_withkeyboard_bottom);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.anim_bottom_in_out);
        window.setGravity(Gravity.BOTTOM);
        setContentView(R.layout.dialog_send);

        // Both lookups need dialog_send to be set as content just before.
        inputField = (EditText) findViewById(R.id.input_comment);
        messageView = (TextView) findViewById(R.id.input_message);
    }

    public EditText getInputField() {
        return inputField;
    }

    public TextView getMessageView() {
        return messageView;
    }

    @Override
    public void show() {
        super.show();
    }
}
