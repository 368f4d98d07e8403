/*
 * Shows a bundled HTML asset in a WebView with JavaScript enabled. The WebView is bound through
 * VideoActivity$$ViewInjector and torn down in onDestroy.
 */
package com.daldavel.guoxue.test;

import android.os.Bundle;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.daldavel.guoxue.R;
import com.daldavel.guoxue.util.base.BaseActivity;

/**
 * 视频播放器
 * <p/>
 * 主要使用webview实现
 */
public class VideoActivity extends BaseActivity {
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link loads inside this WebView instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        // Both overrides only defer to the default behaviour.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        webView.loadUrl("file:///android_asset/yk.html");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy; no WebView method may be called after destroy.
        webView.removeAllViews();
        webView.destroy();
    }
}
