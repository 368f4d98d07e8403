/*
 * A full-width delete confirmation dialog anchored to the bottom of the screen. The constructor
 * inflates the layout and wires the cancel button to dismiss the dialog. setConfirmListener then
 * attaches the caller's action to the delete button through a wrapper that dismisses afterwards.
 * It also shows the dialog, so no separate show call is needed.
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

public class DeleteDialog extends Dialog {
    private Button confirmButton;
    private Button cancelButton;

    public DeleteDialog(Context context) {
        super(context, R.style.dialog_style_1);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        // Clearing the decor padding and using MATCH_PARENT width lets the content span the whole
        // screen width, and BOTTOM gravity pins it to the lower edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.dialog_style_share);
        window.setGravity(Gravity.BOTTOM);

        setContentView(R.layout.dialog_delete);

        confirmButton = (Button) findViewById(R.id.delete_button);
        cancelButton = (Button) findViewById(R.id.cancel_button);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Each call replaces the previous confirm listener and shows the dialog again.
     */
    public void setConfirmListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(new OnClickListenerWrapper(listener));
        super.show();
    }

    /**
     * Runs the caller's listener, if there is one, before dismissing. A null listener means
     * confirm only closes the dialog.
     */
    private class OnClickListenerWrapper implements View.OnClickListener {
        private View.OnClickListener delegate;

        public OnClickListenerWrapper(View.OnClickListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onClick(View v) {
            if (delegate != null) {
                delegate.onClick(v);
            }
            dismiss();
        }
    }
}
