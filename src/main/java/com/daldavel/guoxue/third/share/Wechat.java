/*
 * Share target that sends IWechat's webpage message to a WeChat chat session.
 */
package com.daldavel.guoxue.third.share;

import android.content.Context;

public final class Wechat extends IWechat {

	public Wechat(Context context) {
		super(context);
	}

	@Override
	protected boolean isSessionScene() {
		return true;
	}
}
