/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk): only the members this app calls; written for
 * this project. WeChat is reported as not installed and nothing is sent anywhere.
 */
package com.tencent.mm.sdk.modelbase;

/**
 * A request to or from WeChat.
 */
public abstract class BaseReq {

    /**
     * Caller-chosen id that the matching response carries back.
     */
    public String transaction;

    /**
     * The kind of request.
     */
    public abstract int getType();
}
