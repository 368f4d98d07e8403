/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk): only the members this app calls; written for
 * this project. WeChat is reported as not installed and nothing is sent anywhere.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * The app's handle on WeChat, made by WXAPIFactory.
 */
public interface IWXAPI {

    /**
     * Registers the app id with WeChat.
     */
    boolean registerApp(String appId);

    /**
     * Hands a request to WeChat; true when it was accepted.
     */
    boolean sendReq(BaseReq req);

    /**
     * Passes any WeChat request or response in the intent to the handler; true when there was one.
     */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    /**
     * The API level of the installed WeChat, 0 when there is none.
     */
    int getWXAppSupportAPI();

    /**
     * Starts WeChat; false when it could not be started.
     */
    boolean openWXApp();
}
