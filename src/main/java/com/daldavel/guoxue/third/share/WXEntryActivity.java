/*
 * Activity that receives WeChat SDK callbacks and shows their results as toasts. It also has
 * buttons for registering the app id, opening WeChat, checking timeline support and closing. Every
 * incoming intent, both the launching one and later ones, goes through handleIntent, which calls
 * back onReq or onResp on this activity.
 */
package com.daldavel.guoxue.third.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.daldavel.guoxue.R;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	private IWXAPI wxApi;
	
	private Button finishButton;
	private Button launchButton;
	private Button registerButton;
	private Button supportButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wxentry);
		
		// Created with signature checking turned off. Unlike in IWechat, the app id is not
		// registered here but only when the register button is pressed.
		wxApi=WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		
		registerButton=(Button)findViewById(R.id.register_button);
		registerButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				wxApi.registerApp("YOUR_WECHAT_APP_ID");				
			}
		});
		
		finishButton= (Button)findViewById(R.id.finish_button);
		finishButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		launchButton=(Button)findViewById(R.id.launch_button);
		launchButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(WXEntryActivity.this,
						"launch result = " + wxApi.openWXApp(),
						Toast.LENGTH_LONG).show();
			}
		});
		
		supportButton=(Button)findViewById(R.id.support_button);
		supportButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int wxSdkVersion = wxApi.getWXAppSupportAPI();
				// lowest WeChat API level that supports the timeline
				if (wxSdkVersion >= 0x21020001) {
					Toast.makeText(WXEntryActivity.this,
							"wxSdkVersion = "
									+ Integer.toHexString(wxSdkVersion)
									+ "\ntimeline supported", Toast.LENGTH_LONG)
							.show();
				} else {
					Toast.makeText(
							WXEntryActivity.this,
							"wxSdkVersion = " + Integer.toHexString(wxSdkVersion)
									+ "\ntimeline not supported",
							Toast.LENGTH_LONG).show();
				}
			}
		});
		
		// Passing the launching intent here is what delivers a response that started this activity
		// to onResp.
		wxApi.handleIntent(getIntent(), this);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Updating the stored intent keeps getIntent in step with the intent just handled when the
		// activity is reused.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}
	
	@Override
	public void onReq(BaseReq req) {
		// Requests from WeChat are received but not acted on.
		switch (req.getType()) {
		default:
			break;
		}
	}
	
	@Override
	public void onResp(BaseResp resp) {
		int result = 0;
		// OK, user cancel and auth denied each get their own message; any other code, including
		// other failures, shows the unknown message.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = R.string.errcode_success;
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = R.string.errcode_cancel;
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = R.string.errcode_deny;
			break;
		default:
			result = R.string.errcode_unknown;
			break;
		}
		
		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
	}

	
}
