/*
 * Stand-in for the WeChat open SDK's API handle (the SDK is on no reachable registry).
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
    boolean registerApp(String appId);
}
