/*
 * Stand-in for the WeChat open SDK's pay request (libammsdk, com.tencent.mm.sdk; the SDK is on no
 * reachable registry): the fields of an app payment. Sending it through the stand-in IWXAPI pays
 * nothing.
 */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
