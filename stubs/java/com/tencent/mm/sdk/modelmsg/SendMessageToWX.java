/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk): only the members this app calls; written for
 * this project. WeChat is reported as not installed and nothing is sent anywhere.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Sending a message to a WeChat chat or to the timeline.
 */
public final class SendMessageToWX {

    private SendMessageToWX() {
    }

    /**
     * The send request: the message and the scene it goes to.
     */
    public static class Req extends BaseReq {

        /**
         * Request type of a send-message request.
         */
        private static final int TYPE = 2;

        /**
         * A chat with one person or group.
         */
        public static final int WXSceneSession = 0;

        /**
         * The user's timeline (Moments).
         */
        public static final int WXSceneTimeline = 1;

        /**
         * The SDK's Req validates the message in checkArgs; this stub has no such check.
         */
        public WXMediaMessage message;
        public int scene;

        @Override
        public int getType() {
            return TYPE;
        }
    }
}
