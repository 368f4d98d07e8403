/*
 * Shows one teaching base as a web page and lets the user share it. onCreate reads the id and the
 * TeachingBaseDto passed by createIntent, then builds the page URL from the id and a fixed type
 * name. It loads that page in a JavaScript-enabled WebView whose reported title becomes the screen
 * title. Sharing uses the page URL, the item's image, the current title and the item's detail
 * text. The web view is destroyed in onDestroy.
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
import com.daldavel.guoxue.api.dto.TeachingBaseDto;
import com.daldavel.guoxue.third.share.ShareDialog;
import com.daldavel.guoxue.third.share.ShareParams;
import com.daldavel.guoxue.util.AccountManager;
import com.daldavel.guoxue.util.DataMatcher;
import com.daldavel.guoxue.util.base.BaseActivity;
import com.daldavel.guoxue.util.exception.UnloginException;

public class TeachingBaseDetailActivity extends BaseActivity {
    private int id;
    TextView mVTopTitle;
    WebView mVWebView;

    private String typeName = "传习基地";
    private String pageUrl;
    private ShareDialog shareDialog;
    private String shareUrl;
    private TeachingBaseDto teachingData;

    /**
     * The id goes into the page URL. The serialized DTO supplies the image and detail text for
     * sharing.
     */
    public static Intent createIntent(Context context, int id, TeachingBaseDto teaData) {
        Intent intent = new Intent(context, TeachingBaseDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("teaData", teaData);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teachingbase_detail;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to -1 when the extra is missing, and that value still goes into the URL.
        id = getIntent().getIntExtra("id", -1);
        //传习基地详情页
        pageUrl = "http://www.sample-host.example/app/discover/discoverDetail?id=" + id + "&type=" + typeName;
        //读取intent里携带的参数
        readArguments();
        setupWebView();
    }

    private void readArguments() {
        teachingData = (TeachingBaseDto) getIntent().getSerializableExtra("teaData");
        String username = "";
        try {
            username = AccountManager.getInstance().getUser(this).getUsername();
        } catch (UnloginException uEx) {
        }

        // When no user is signed in, each lookup throws and its default stays in place.
        String uid = "0";
        try {
            uid = AccountManager.getInstance().getUser(this).getId();
        } catch (UnloginException uEx) {
        }


        shareUrl = "http://www.sample-host.example/app/activity/appDailyHeadlinesShare?id=" +
                teachingData.getId() + "&uid=" + uid +
                "&username=" + username;

    }

    void onBackClick() {
        finish();
    }

    private void setupWebView() {
        mVWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        mVWebView.setWebViewClient(new WebViewClient());
        mVWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's own title replaces the title text once it arrives. onShareClick
                // reuses it.
                mVTopTitle.setText(title);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        mVWebView.loadUrl(pageUrl);

    }

    void onShareClick() {
        // The dialog is created on the first share and reused after that.
        if (shareDialog == null) shareDialog = new ShareDialog(this);
        shareDialog.shareTo(new ShareParams()
                .setUrl(pageUrl)
                .setImageUrl(teachingData.getImgPath())
                .setTitle(mVTopTitle.getText().toString().trim())
                .setDescription(
                        DataMatcher.isEmpty(teachingData.getDetail()) ? mVTopTitle.getText().toString().trim() :
                                teachingData.getDetail()));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mVWebView.removeAllViews();
        mVWebView.destroy();
    }
}
