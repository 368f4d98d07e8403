/*
 * Dialog offering a choice between sharing to a WeChat chat and sharing to the timeline. It opens
 * only through shareTo, which stores the content first. A button click dismisses the dialog, looks
 * up the matching platform from MShareSDK and hands it the stored params.
 */
package com.daldavel.guoxue.third.share;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;

import com.daldavel.guoxue.R;

/**
 * 分享到第三方平台窗口
 */
public class ShareDialog extends Dialog implements OnClickListener {

	private Button wechatButton;
	private Button momentsButton;
	private ShareParams params;

	public ShareDialog(Context context) {
		super(context, R.style.shareParams);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		Window window = getWindow();
		View decorView = window.getDecorView();
		// Zero decor padding together with a MATCH_PARENT width lets the content span the full
		// screen width.
		decorView.setPadding(0, 0, 0, 0);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.CENTER);
		setContentView(R.layout.popup_share);
		momentsButton = (Button) findViewById(R.id.share_to_moments);
		wechatButton = (Button) findViewById(R.id.share_to_wechat);
		wechatButton.setOnClickListener(this);
		momentsButton.setOnClickListener(this);
	}

	public void shareTo(ShareParams sp) {
		this.params = sp;
		if (this.params == null) {
			throw new IllegalArgumentException("分享内容不能为空");
		} else {
			super.show();
		}
	}

	/**
	 * Blocked so the dialog can never appear without params, which onClick passes on to the
	 * platform.
	 */
	@Override
	public void show() {
		throw new UnsupportedOperationException("使用shareTo(ShareParams sp)方法，该方法不被支持");
	}

	@Override
	public void onClick(View v) {
		Platform platform;
		// Dismissing first closes the dialog even if the lookup or the share below throws.
		dismiss();
		switch (v.getId()) {
		case R.id.share_to_moments:
			platform = MShareSDK.getPlatform(MShareSDK.WECHAT_MOMENTS_NAME);
			break;
		case R.id.share_to_wechat:
			platform = MShareSDK.getPlatform(MShareSDK.WECHAT_NAME);
			break;
		default:
			throw new IllegalAccessError();
		}
		platform.share(params);
	}

}
