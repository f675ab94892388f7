/*
 * Stand-in for the WeChat open SDK's callback of an app's wxapi entry activities (libammsdk; the
 * SDK is on no reachable registry).
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
