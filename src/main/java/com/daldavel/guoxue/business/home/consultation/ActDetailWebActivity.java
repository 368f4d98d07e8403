/*
 * Shows an event's full description as a web page. onCreate reads the event id from the intent and
 * builds the page address from it. initWebView then enables JavaScript, keeps navigation inside
 * the WebView, copies each page title into the header and loads the address.
 */
package com.daldavel.guoxue.business.home.consultation;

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

public class ActDetailWebActivity extends BaseActivity {


    TextView titleView;
    WebView webView;

    private String url;
    private int actId;

    public static Intent createIntent(Context context,int id){
        Intent i = new Intent(context, ActDetailWebActivity.class);
        i.putExtra("id",id) ;
        return i;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_act_detail_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra yields -1, which is still appended to the page address.
        actId = getIntent().getIntExtra("id",-1) ;
        url = "http://www.portal.example/app/activity/appActivityDetail?id=" + actId;
        initWebView();
    }

    void onBackClick(){
        finish();
    }

    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient makes followed links load inside this WebView rather than
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The header follows the title of whichever page is current, including pages
                // reached by navigating inside the view.
                titleView.setText(title);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Alerts get the default WebChromeClient handling.
                return super.onJsAlert(view, url, message, result);
            }
        });
        webView.loadUrl(url);
    }


}
