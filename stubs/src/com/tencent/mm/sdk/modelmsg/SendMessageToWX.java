/*
 * Stand-in for the WeChat open SDK's share request (libammsdk, com.tencent.mm.sdk; the SDK is on
 * no reachable registry): a message sent to a chat or to the timeline.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendMessageToWX {

    public static class Req extends BaseReq {
        /**
         * To a chat.
         */
        public static final int WXSceneSession = 0;
        /**
         * To the timeline (Moments).
         */
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;
    }
}
