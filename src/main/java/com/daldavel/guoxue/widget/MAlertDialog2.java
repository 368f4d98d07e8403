/*
 * A centered alert dialog with a title, a message and two buttons, each set through setters that
 * return the dialog for chaining. Back cancels it, but touching outside does not. It therefore
 * stays up until a button listener dismisses it or the user presses back.
 */
package com.daldavel.guoxue.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.daldavel.guoxue.R;

public class MAlertDialog2 extends Dialog {
    private TextView titleView; // 标题
    private TextView messageView; // 描述的信息
    private Button firstButton; // 确认按钮
    private Button secondButton; // 取消按钮

    public MAlertDialog2(Context context) {
        super(context, R.style.dialog_style_1);
        setCancelable(true);
        // Touches outside are ignored, so a stray tap cannot close the dialog. Back still cancels
        // because setCancelable is true.
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        setContentView(R.layout.dialog_alert_2);

        titleView = (TextView) findViewById(R.id.title_view);
        messageView = (TextView) findViewById(R.id.message_view);
        secondButton = (Button) findViewById(R.id.cancel_button);
        firstButton = (Button) findViewById(R.id.confirm_button);
    }

    /**
     * Because this takes a String, a String argument picks this overload and returns the dialog.
     * Other argument types fall through to Dialog's setTitle.
     */
    public MAlertDialog2 setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public MAlertDialog2 setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    /**
     * Neither button setter dismisses the dialog, so the listener decides whether to close it. The
     * constructor installs no listener of its own.
     */
    public MAlertDialog2 setFirstButton(String text, View.OnClickListener clickListener) {
        firstButton.setText(text);
        firstButton.setOnClickListener(clickListener);
        return this;
    }

    public MAlertDialog2 setSecondButton(String text, View.OnClickListener clickListener) {
        secondButton.setText(text);
        secondButton.setOnClickListener(clickListener);
        return this;
    }
}
