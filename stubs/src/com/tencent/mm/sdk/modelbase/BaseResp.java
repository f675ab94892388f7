/*
 * Stand-in for the WeChat open SDK's answer base class (libammsdk, com.tencent.mm.sdk; the SDK is
 * on no reachable registry). Only the members the app reads.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    /**
     * 0 when the request went through; negative codes for failure or cancel.
     */
    public int errCode;
    public String errStr;
    public String transaction;

    /**
     * The command this answers (ConstantsAPI.COMMAND_*).
     */
    public abstract int getType();
}
