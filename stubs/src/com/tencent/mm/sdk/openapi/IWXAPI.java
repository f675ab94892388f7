/*
 * Stand-in for the WeChat open SDK's API handle (the SDK is on no reachable registry).
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    /**
     * Hands a request (share, pay) to the WeChat client; false when it could not be sent.
     */
    boolean sendReq(BaseReq req);
}
