/*
 * A centered alert dialog with a title and up to two buttons, configured through setters that
 * return the dialog for chaining. The constructor starts with an empty title and hides the button
 * bar, the button panel and the extra button. Setting either main button reveals the bar and the
 * panel, and every setter keeps the extra button hidden.
 */
package com.daldavel.guoxue.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.daldavel.guoxue.R;

public class MAlertDialog extends Dialog {
    private Button titleView;
    private Button firstButton;
    private Button secondButton;
    private Button extraButton;
    private View buttonBar;
    private View divider;
    private ViewGroup buttonPanel;

    public MAlertDialog(Context context) {
        super(context, R.style.dialog_style_1);
        // The dialog can be closed with back or by touching outside it.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        setContentView(R.layout.dialog_alert);

        // The title is shown in a Button view, so setTitle writes to that button's text.
        titleView = (Button) findViewById(R.id.title_button);
        buttonBar = findViewById(R.id.button_bar);
        buttonPanel = (ViewGroup) findViewById(R.id.button_panel);
        secondButton = (Button) findViewById(R.id.cancel_button);
        divider = findViewById(R.id.divider);
        firstButton = (Button) findViewById(R.id.confirm_button);
        extraButton = (Button) findViewById(R.id.extra_button);

        // Until a button setter runs, only the title area is visible.
        titleView.setText("");
        buttonBar.setVisibility(View.GONE);
        buttonPanel.setVisibility(View.GONE);
        extraButton.setVisibility(View.GONE);
    }

    /**
     * Because this takes a String, a String argument picks this overload and gets the dialog back
     * for chaining. CharSequence or resource-id calls still go to Dialog's own setTitle.
     */
    public MAlertDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    /**
     * The listener is installed as given and nothing here dismisses the dialog, so the listener
     * must call dismiss if the dialog should close. Showing the dialog is left to the caller.
     */
    public MAlertDialog setFirstButton(String text, View.OnClickListener clickListener) {
        buttonBar.setVisibility(View.VISIBLE);
        buttonPanel.setVisibility(View.VISIBLE);
        extraButton.setVisibility(View.GONE);
        firstButton.setText(text);
        firstButton.setOnClickListener(clickListener);
        return this;
    }

    /**
     * Works like setFirstButton but targets the cancel-id button. Calling either setter reveals
     * the same bar and panel.
     */
    public MAlertDialog setSecondButton(String text, View.OnClickListener clickListener) {
        buttonBar.setVisibility(View.VISIBLE);
        buttonPanel.setVisibility(View.VISIBLE);
        extraButton.setVisibility(View.GONE);
        secondButton.setText(text);
        secondButton.setOnClickListener(clickListener);
        return this;
    }
}
