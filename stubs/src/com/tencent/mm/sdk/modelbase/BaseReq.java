/*
 * Stand-in for the WeChat open SDK's request base class (libammsdk, com.tencent.mm.sdk; the SDK is
 * on no reachable registry). Only the member the app sets.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    /**
     * The caller's id for this request, echoed in the answer.
     */
    public String transaction;
}
