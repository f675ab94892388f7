/*
 * Stand-in for the WeChat open SDK's shared message (libammsdk, com.tencent.mm.sdk; the SDK is on
 * no reachable registry): title, description and the shared object.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
    public String title;
    public String description;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    /**
     * What a message carries (a web page, ...).
     */
    public interface IMediaObject {
    }
}
