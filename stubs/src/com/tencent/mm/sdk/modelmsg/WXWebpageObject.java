/*
 * Stand-in for the WeChat open SDK's web page object (libammsdk, com.tencent.mm.sdk; the SDK is on
 * no reachable registry): the shared link.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
