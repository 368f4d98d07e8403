/*
 * Implements ViewTool on a single Context. Toasts and visibility changes take effect immediately.
 * The loading indicator is one Dialog, created lazily on first use and reused afterwards.
 * showLoading opens it so that back can cancel it but touching outside cannot. dismissLoading
 * hides the dialog without discarding it, so the next show reuses the same dialog and message
 * view.
 */
package com.daldavel.guoxue.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.daldavel.guoxue.R;

public class ViewToolImp implements ViewTool {

    private Context context;

    public ViewToolImp(Context context) {
        this.context=context;
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void gone(View view) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void invisible(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void visible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Created on the first showLoadingDialog call and kept for this object's lifetime. messageView
     * points into its layout and is set at the same time.
     */
    private Dialog loadingDialog;
    private TextView messageView;

    @Override
    public void showLoading(String message) {
        showLoadingDialog(message, true, false, null);
    }

    public void showLoadingDialog(String message, boolean cancelable, boolean canceledTouchOutside, DialogInterface.OnCancelListener onCancelListener) {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(context, R.style.Translucent_NoTitle);
            loadingDialog.setContentView(R.layout.dialog_progress);
            // The spinner animation is started once, when the dialog is built, and is not
            // restarted on later shows.
            AnimationDrawable animationDrawable = (AnimationDrawable) ((ImageView) loadingDialog.findViewById(R.id.img)).getDrawable();
            animationDrawable.start();
            messageView = (TextView) loadingDialog.findViewById(R.id.loding_msg);
        }
        // The message, cancel settings and listener are applied only while the dialog is hidden. A
        // second call while it is visible therefore keeps the first message and listener.
        if (!loadingDialog.isShowing()) {
            messageView.setText(message);
            loadingDialog.setCancelable(cancelable);
            loadingDialog.setCanceledOnTouchOutside(canceledTouchOutside);
            loadingDialog.setOnCancelListener(onCancelListener);
            loadingDialog.show();

        }
    }

    @Override
    public void dismissLoading() {
        // Does nothing if the dialog was never created or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
