/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk): only the members this app calls; written for
 * this project. WeChat is reported as not installed and nothing is sent anywhere.
 */
package com.tencent.mm.sdk.modelbase;

/**
 * A response from WeChat; errCode is one of ErrCode.
 */
public abstract class BaseResp {

    /**
     * Result codes of a response.
     */
    public interface ErrCode {
        /**
         * The SDK also has ERR_COMM, ERR_SENT_FAILED and ERR_UNSUPPORT; this stub does not.
         */
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;
}
