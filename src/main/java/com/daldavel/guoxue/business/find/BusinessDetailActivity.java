/*
 * Shows one discover item as a web page inside the screen. createIntent stores an integer id.
 * onCreate reads the id back, builds the page address from it and the fixed type value, and loads
 * that address into the injected web view. Each title the page reports replaces the top bar text,
 * and the web view is destroyed in onDestroy.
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

public class BusinessDetailActivity extends BaseActivity{
	TextView mVTopTitle;
	WebView mVWebView;
	
	/**
	 * Sent as the type query parameter of every page address this screen builds.
	 */
	private String type = "士商认证";
	private String url;
	private int businessId;
	
	public static Intent createIntent(Context context,int id) {
		Intent i = new Intent(context, BusinessDetailActivity.class);
		i.putExtra("id", id);
		return i;
	}
	@Override
	protected int getLayoutId() {
		return R.layout.activity_business_detail;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// An intent without the id extra yields -1, and that value is still placed into the
		// address and requested.
		businessId = getIntent().getIntExtra("id",-1);
		url = "http://www.service.example/app/discover/discoverDetail?id="+businessId+"&type="+type;
		// Runs after super.onCreate, which the injected web view and title fields must already be
		// set by, because loadPage uses both.
		loadPage();
	}
	
	void onBackClick() {
		finish();
	}
	
	private void loadPage() {
		//对于H5，要支持JS调用，必须要让WebView支持JS, 这里我们调用WebSettings中的
        //setJavaScriptEnabled取参数为true即可
		mVWebView.getSettings().setJavaScriptEnabled(true);
		// Setting a plain WebViewClient makes link navigation stay inside this web view instead of
		// being handed to an external browser.
		mVWebView.setWebViewClient(new WebViewClient());
		mVWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				// Called again for each page the web view navigates to, so the top bar follows
				// navigation inside the page.
				mVTopTitle.setText(title);
			}
			@Override
			public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
				return super.onJsAlert(view, url, message, result);
			}
		});
		mVWebView.loadUrl(url);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mVWebView.removeAllViews();
		mVWebView.destroy();
	}
}
