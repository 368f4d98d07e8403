/*
 * A centered dialog with a title, a text field, and cancel and confirm buttons, configured through
 * setters that return the dialog so calls can be chained. The buttons do nothing until
 * setConfirmButton or setCancelButton gives them a listener, and dismissing is left to those
 * listeners.
 */
package com.daldavel.guoxue.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.daldavel.guoxue.R;

public class TextInputDialog extends Dialog {

    private TextView titleView;

    private EditText inputField;

    private Button cancelButton;

    private Button confirmButton;

    public TextInputDialog(Context context) {
        super(context, R.style.dialog_screen_center);
        setCancelable(true);
        // Touches outside are ignored, but setCancelable(true) still lets the back key close it.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_text_input);
        titleView = (TextView) findViewById(R.id.text_title);
        inputField = (EditText) findViewById(R.id.input_field);
        cancelButton = (Button) findViewById(R.id.button_cancel);
        confirmButton = (Button) findViewById(R.id.button_confirm);
    }

    /**
     * Writes to the layout's own title view; this String overload leaves Dialog's window title
     * untouched.
     */
    public TextInputDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public TextInputDialog setInputText(String text) {
        inputField.setText(text);
        return this;
    }

    /**
     * Trimmed, so leading or trailing spaces never reach the caller; an all-space entry comes back
     * as an empty string.
     */
    public String getInputText() {
        return inputField.getText().toString().trim();
    }

    public TextInputDialog setConfirmButton(String text, View.OnClickListener listener) {
        confirmButton.setText(text);
        confirmButton.setOnClickListener(listener);
        return this;
    }

    public TextInputDialog setCancelButton(String text, View.OnClickListener listener) {
        cancelButton.setText(text);
        cancelButton.setOnClickListener(listener);
        return this;
    }
}
