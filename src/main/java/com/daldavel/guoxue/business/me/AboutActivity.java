/*
 * Shows one fixed web page in a WebView, with a back control that finishes the screen. The layout
 * comes from getLayoutId, and initWebView runs only after super.onCreate because it dereferences
 * mVWebView, which the injector sets. onDestroy empties and destroys the WebView so it is released
 * with the screen.
 */
package com.daldavel.guoxue.business.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.daldavel.guoxue.R;
import com.daldavel.guoxue.util.base.BaseActivity;

public class AboutActivity extends BaseActivity {

    // Set by AboutActivity$$ViewInjector
    WebView mVWebView;


    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        return intent;
    }


    @Override protected int getLayoutId() {
        return R.layout.activity_about;
    }

    void onBackClick() {
        finish();
    }


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWebView();
    }

    private void initWebView() {
        mVWebView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links the page opens load inside this WebView instead of being
        // handed to another app.
        mVWebView.setWebViewClient(new WebViewClient());
        // Both overrides only call the superclass, so titles and JavaScript alerts get the default
        // WebChromeClient handling.
        mVWebView.setWebChromeClient(new WebChromeClient() {
            @Override public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

        });
        mVWebView.loadUrl("http://www.studyapp.example/app/myhome/briefIntroduction");
    }


    @Override protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy; after destroy the WebView must not be touched
        // again.
        mVWebView.removeAllViews();
        mVWebView.destroy();
    }


}
