/*
 * Mutable banner advert record with a code, numeric id, links, name, end time, media type and tag,
 * read and written through getters and setters.
 */
package com.welrevan.jinghuiku.data;

public class BannerData {

    private String ad_code;
    /**
     * ad_id and media_type are ints, so they read 0 when never set or absent from parsed data.
     */
    private int ad_id;
    private String ad_link;
    private String ad_name;
    /**
     * app_link has a getter but no setter, so only reflective population can fill it.
     */
    private String app_link;
    private String end_time;
    private int media_type;
    private String tag;

    public String getAd_code() {
        return ad_code;
    }

    public int getAd_id() {
        return ad_id;
    }

    public String getAd_link() {
        return ad_link;
    }

    public String getAd_name() {
        return ad_name;
    }

    public String getApp_link() {
        return app_link;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getMedia_type() {
        return media_type;
    }

    public String getTag() {
        return tag;
    }

    public void setAd_code(String ad_code) {
        this.ad_code = ad_code;
    }

    public void setAd_id(int ad_id) {
        this.ad_id = ad_id;
    }

    public void setAd_link(String ad_link) {
        this.ad_link = ad_link;
    }

    public void setAd_name(String ad_name) {
        this.ad_name = ad_name;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setMedia_type(int media_type) {
        this.media_type = media_type;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
