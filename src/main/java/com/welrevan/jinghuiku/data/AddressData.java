/*
 * Serializable record of one shipping address, whose sixteen fields are all Strings exposed only
 * through getters. No constructor or setter assigns them, so every value comes from reflective
 * population such as JSON parsing or Java deserialization, and a field absent from the source
 * stays null.
 */
package com.welrevan.jinghuiku.data;

import java.io.Serializable;

/**
 * 功能描述：地址信息
 */

public class AddressData implements Serializable {

    /**
     * Identifiers such as address_id and user_id are Strings too, so comparisons must use equals
     * rather than numeric checks.
     */
    private String address;
    private String address_id;
    private String address_name;
    private String best_time;
    private String city;
    private String consignee;
    private String country;
    private String district;
    private String email;
    private String mobile;
    private String province;
    private String region_name;
    private String sign_building;
    private String tel;
    private String user_id;
    private String zipcode;

    public String getAddress() {
        return address;
    }

    public String getAddress_id() {
        return address_id;
    }

    public String getAddress_name() {
        return address_name;
    }

    public String getBest_time() {
        return best_time;
    }

    public String getCity() {
        return city;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getCountry() {
        return country;
    }

    public String getDistrict() {
        return district;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getRegion_name() {
        return region_name;
    }

    public String getSign_building() {
        return sign_building;
    }

    public String getTel() {
        return tel;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getZipcode() {
        return zipcode;
    }

}
