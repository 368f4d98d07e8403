/*
 * Shows one partner's detail page in a WebView and lets the user share it. createIntent carries
 * the partner id and the whole record. onCreate builds the page address from the id and type name,
 * and initData reads the record and the current user. initWebView then loads the page and copies
 * its title into the top bar. The share button sends that address, the partner image, the shown
 * title and a description through a ShareDialog made on first use.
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
import com.daldavel.guoxue.api.dto.PartnerDto;
import com.daldavel.guoxue.third.share.ShareDialog;
import com.daldavel.guoxue.third.share.ShareParams;
import com.daldavel.guoxue.util.AccountManager;
import com.daldavel.guoxue.util.DataMatcher;
import com.daldavel.guoxue.util.base.BaseActivity;
import com.daldavel.guoxue.util.exception.UnloginException;

public class PartnerDetailActivity extends BaseActivity {

    public static Intent createIntent(Context context, int id, PartnerDto dto) {
        Intent intent = new Intent(context, PartnerDetailActivity.class);
        intent.putExtra("id", id);
        // The record is read back with getSerializableExtra under the same "teaData" key, so the
        // two keys must stay in step.
        intent.putExtra("teaData", dto);
        return intent;
    }

    //    top title
    TextView titleView;
    //    web view
    WebView webView;

    //    share
    private PartnerDto partner;
    private ShareDialog shareDialog;
    private String shareUrl;

    private String typeName = "合作伙伴";
    private int partnerId;
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_partner_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
//        id
        partnerId = getIntent().getIntExtra("id", -1);
        // Without an id extra, partnerId is -1 and the page address carries -1.
        url = "http://www.studyapp.example/app/discover/discoverDetail?id=" + partnerId + "&type=" + typeName;

        initData();
        initWebView();
    }

    private void initData() {
        // partner must be present: it is dereferenced when shareUrl is built below, and again in
        // onShareClick.
        partner = (PartnerDto) getIntent().getSerializableExtra("teaData");

        String username = "";
        // When no user is logged in, getUser throws UnloginException and the defaults stay: an
        // empty username and a user id of "0".
        try {
            username = AccountManager.getInstance().getUser(this).getUsername();
        } catch (UnloginException e) {
        }
        String user_id = "0";
        try {
            user_id = AccountManager.getInstance().getUser(this).getId();
        } catch (UnloginException e) {
        }
        shareUrl = "http://www.studyapp.example/app/activity/appDailyHeadlinesShare"
                + "?id=" + partner.getId() +
                "&uid=" + user_id +
                "&username=" + username;
    }

    //click event ##################################################################################
    void onShareClick() {
        // The dialog is made on the first share tap and reused after that.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
        }
        // The title comes from the title bar, which holds the page's title once the WebView has
        // reported one. An empty partner detail falls back to that same title as the description.
        ShareParams params = new ShareParams()
                .setUrl(url)
                .setImageUrl(partner.getImgPath())
                .setTitle(titleView.getText().toString().trim())
                .setDescription(DataMatcher.isEmpty(partner.getDetail()) ? titleView.getText().toString().trim() : partner.getDetail());
        shareDialog.shareTo(params);
    }

    void onBackClick() {
        finish();
    }

    //other ########################################################################################
    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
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
