/*
 * Advert with an image and a link; getLink returns app_link.
 */
package com.welrevan.jinghuiku.data;

/**
 * 功能描述：廣告
 */

public class AdvertisementData {

    private String app_link;
    private String image;

    public String getImage() {
        return image;
    }

    public String getLink() {
        return app_link;
    }

}
