/*
 * Shows one expert's detail page in a WebView. createIntent puts the expert id into the intent,
 * and onCreate reads it back and builds the page address from it and the type name. initWebView
 * then enables JavaScript and loads that address. The page's own title replaces the text in the
 * top title bar, and onDestroy tears the WebView down.
 */
package com.daldavel.guoxue.business.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.daldavel.guoxue.R;
import com.daldavel.guoxue.util.base.BaseActivity;

public class ExpertDetailActivity extends BaseActivity {
    public static Intent createIntent(Context context, int id) {
        Intent intent = new Intent(context, ExpertDetailActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    //    top title
    TextView titleView;
    //    web view
    WebView webView;

    private String typeName = "国学专家";
    private int expertId;
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_expert_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
//        expertId -> id
        expertId = getIntent().getIntExtra("id", -1);
        // An intent without the id extra leaves expertId at -1, which goes into the address as is.
        url = "http://www.studyapp.example/app/discover/discoverDetail?id=" + expertId + "&type=" + typeName;
        // initWebView uses webView and titleView, so both must already be bound when
        // super.onCreate returns.
        initWebView();
    }

    //click event ##################################################################################
    void onBackClick() {
        finish();
    }

    //other ########################################################################################
    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient keeps link navigation inside this WebView rather than
        // handing it to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                titleView.setText(title);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.removeAllViews();
        webView.destroy();
    }
}
