/*
 * Shares a webpage link to WeChat through the WeChat SDK, with subclasses choosing a chat session
 * or the timeline by overriding isSessionScene. When imageUrl is empty, share sends at once with
 * the bundled logo as the thumbnail. Otherwise it first downloads imageUrl into the cache
 * directory and sends a scaled-down copy of that file. If the download fails, it falls back to the
 * logo. shareWebpage builds the message and the request and hands them to the API registered in
 * the constructor.
 */
package com.daldavel.guoxue.third.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.APIClient;
import com.daldavel.guoxue.config.Configuration;
import com.daldavel.guoxue.util.BitmapCompression;
import com.daldavel.guoxue.util.DataMatcher;
import com.daldavel.guoxue.util.Util;

import java.io.File;
import java.util.UUID;

import cz.msebera.android.httpclient.Header;

public class IWechat extends Platform {

	private IWXAPI wxApi;

	public IWechat(Context context) {
		super(context);
		wxApi = WXAPIFactory
				.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
	}

	@Override
	public final void share(final ShareParams params) {
		if (DataMatcher.isEmpty(params.getImageUrl())) {
			shareWebpage(params, null);
		} else {
			// A random UUID name keeps concurrent downloads from overwriting each other's cache
			// file.
			String fileName = UUID.randomUUID().toString() + ".jpg";
			File localFile = new File(Configuration.cacheDir, fileName);
			APIClient.getInstance().downloadFile(params.getImageUrl(),
					new FileAsyncHttpResponseHandler(localFile) {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								File file) {
							// The limits of 60 and 10000 shrink the thumbnail: a 600x400 image
							// gets sample size 8 and decodes to 75x50.
							Bitmap icon = BitmapCompression.decodeScaled(
									file.getAbsolutePath(), 60, 10000);
							shareWebpage(params, icon);
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								Throwable throwable, File file) {
							shareWebpage(params, null);
						}
					});
		}
	}

	public final void shareWebpage(ShareParams sp, Bitmap downloadedThumb) {
		// Without a url nothing is sent, and this also applies when the download callbacks call
		// this method.
		if (sp.getUrl() != null) {
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = sp.getUrl();
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = sp.getTitle();
			msg.description = sp.getDescription();
			Bitmap thumb = downloadedThumb == null ? BitmapFactory
					.decodeResource(context.getResources(),
							R.drawable.weixin_logo) : downloadedThumb;
			msg.thumbData = Util.bitmapToBytes(thumb, true);

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The current time in milliseconds tags the request as its transaction id.
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			req.scene = isSessionScene() ? SendMessageToWX.Req.WXSceneSession
					: SendMessageToWX.Req.WXSceneTimeline;
			wxApi.sendReq(req);
		}
	}

	/**
	 * Defaults to the timeline; Wechat overrides this to send to a chat session instead.
	 */
	protected boolean isSessionScene() {
		return false;
	}
}
