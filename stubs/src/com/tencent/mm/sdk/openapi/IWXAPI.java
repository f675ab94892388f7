/*
 * Stand-in for the WeChat open SDK's API handle (the SDK is on no reachable registry).
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    /**
     * Hands a request (share, pay) to the WeChat client; false when it could not be sent.
     */
    boolean sendReq(BaseReq req);

    /**
     * Hands the answer the WeChat client sent to an entry activity to the handler; false when the
     * intent holds none.
     */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
