/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk): only the members this app calls; written for
 * this project. WeChat is reported as not installed and nothing is sent anywhere.
 */
package com.tencent.mm.sdk.modelmsg;

/**
 * A shared web page, given by its address.
 */
public class WXWebpageObject implements WXMediaMessage.IMediaObject {

    /**
     * The SDK's checkArgs rejects an empty or overlong address; no check here.
     */
    public String webpageUrl;
}
