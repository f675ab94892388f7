package com.welrevan.jinghuiku.data;

import com.google.gson.annotations.SerializedName;

/**
 * Parameters for a WeChat Pay app request. package_ carries a trailing underscore because package
 * is a Java keyword; it is bound to the package key by its annotation.
 */
public class WxPayData {
    private String appid;
    private String noncestr;
    @SerializedName("package")
    private String package_;
    private String partnerid;
    private String prepayid;
    private String sign;
    private String timestamp;

    public String getAppid() {
        return appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPackage_() {
        return package_;
    }

    /**
     * Getter names differ from the fields (partnerid, timestamp); binding uses the field names,
     * not these.
     */
    public String getPartner_id() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getTimeStamp() {
        return timestamp;
    }
}
