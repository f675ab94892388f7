/*
 * Holds the three texts of a share, filled either through the full constructor or field by field
 * through the setters.
 */
package com.welrevan.jinghuiku.data;

import java.io.Serializable;

/**
 * A page to share to WeChat: its title, a short description and its link.
 */
public class ShareData implements Serializable {
    private String title;
    private String description;
    private String url;

    /**
     * Lets an empty instance be made and filled through the setters.
     */
    public ShareData() {
    }

    /**
     * Fills all three fields at once.
     */
    public ShareData(String title, String description, String url) {
        this.title = title;
        this.description = description;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
