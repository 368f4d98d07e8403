/*
 * Share target that posts IWechat's webpage message to the WeChat timeline rather than a chat.
 */
package com.daldavel.guoxue.third.share;

import android.content.Context;

public final class WechatMoments extends IWechat {
	
	public WechatMoments(Context context) {
		super(context);
	}
	
	@Override
	protected boolean isSessionScene() {
		return false;
	}

}
