/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk): only the members this app calls; written for
 * this project. WeChat is reported as not installed and nothing is sent anywhere.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes IWXAPI handles. Every handle reports WeChat as not installed (isWXAppInstalled,
 * isWXAppSupportAPI and openWXApp give false, getWXAppSupportAPI gives 0), registerApp records the
 * app id, handleIntent finds nothing, and sendReq adds the request to SENT and returns true, so a
 * share can be seen without sending anything.
 */
public final class WXAPIFactory {

    /**
     * Every request given to sendReq on any handle, oldest first.
     */
    public static final List<BaseReq> SENT = new ArrayList<BaseReq>();

    private WXAPIFactory() {
    }

    /**
     * The context and checkSignature arguments are ignored here; in the SDK the context is used to
     * reach the installed WeChat app and checkSignature decides whether that app's signature is
     * verified.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new LocalWXAPI(appId);
    }

    private static final class LocalWXAPI implements IWXAPI {
        private String appId;

        LocalWXAPI(String appId) {
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            synchronized (SENT) {
                SENT.add(req);
            }
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            return false;
        }

        @Override
        public boolean isWXAppInstalled() {
            return false;
        }

        @Override
        public boolean isWXAppSupportAPI() {
            return false;
        }

        @Override
        public int getWXAppSupportAPI() {
            return 0;
        }

        @Override
        public boolean openWXApp() {
            return false;
        }

        @Override
        public String toString() {
            return "IWXAPI(" + appId + ")";
        }
    }
}
