/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk): only the members this app calls; written for
 * this project. WeChat is reported as not installed and nothing is sent anywhere.
 */
package com.tencent.mm.sdk.modelmsg;

/**
 * A message to share: title, description, thumbnail bytes and the shared object.
 */
public class WXMediaMessage {

    /**
     * The shared content of a message (e.g. a web page).
     */
    public interface IMediaObject {
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    /**
     * The SDK also has a no-argument constructor; only this one exists here.
     */
    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
