/*
 * Contract for toasts, a loading indicator and view visibility, implemented by ViewToolImp.
 */
package com.daldavel.guoxue.util;

import android.view.View;

public interface ViewTool {

    void showToast(String msg);

    void showLoading(String message);

    void dismissLoading();

    void gone(View view);

    void invisible(View view);

    void visible(View view);
}
