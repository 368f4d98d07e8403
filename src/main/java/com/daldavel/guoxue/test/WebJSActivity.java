/*
 * Loads a bundled HTML page with JavaScript enabled and links page and native code both ways. The
 * page can call showToast on the object registered as myInterfaceName, and the button runs the
 * page's myFunction through a javascript: URL. The UI thread id is recorded in onCreate so
 * showToast can log it next to the id of the thread the JavaScript bridge calls it on.
 */
package com.daldavel.guoxue.test;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import com.daldavel.guoxue.R;
import com.daldavel.guoxue.util.Logger;

public class WebJSActivity extends Activity {
    private WebView webView = null;
    private Button button = null;

    long threadId;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_js);

        threadId = Thread.currentThread().getId();
        webView = (WebView) findViewById(R.id.web_view);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // GBK is the fallback encoding for pages that do not declare their own charset.
        webSettings.setDefaultTextEncodingName("GBK");

        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url,
                                     String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        // Registered before loadUrl so the object is present for the page's scripts. On API 17 and
        // higher, only methods annotated with @JavascriptInterface are reachable from JavaScript.
        webView.addJavascriptInterface(new WebAppInterface(this), "myInterfaceName");

        webView.loadUrl("file:///android_asset/sample.html");

        button = (Button) findViewById(R.id.button);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading a javascript: URL runs myFunction in the page already loaded instead of
                // navigating away from it.
                webView.loadUrl("javascript:myFunction()");
            }
        });
    }

    /**
     * An inner class, so showToast can read the enclosing activity's threadId.
     */
    public class WebAppInterface {
        Context context;

        WebAppInterface(Context c) {
            context = c;
        }

        @JavascriptInterface
        public void showToast(String toast) {
            // The bridge calls this method on a WebView background thread rather than the UI
            // thread, so the two logged ids show which thread it runs on.
            Logger.logError("UIThreadId: " + threadId + ", JavascriptInterface Thread ID: " + Thread.currentThread().getId());
            Toast.makeText(context, toast, Toast.LENGTH_LONG).show();
        }
    }
}
