/*
 * Holds one listed entry with title, author, cover, link and counters. Most fields have only
 * getters, so they are set by reflection, while zan_num and zaned have setters so a caller can
 * update them in place.
 */
package com.welrevan.jinghuiku.data;

public class Tab3Data {
    private String add_time;
    private String author;
    private String comment_num;
    private String descriptions;
    private String id;
    private String img_cover;
    private String index;
    private String short_title;
    private String title;
    private String url;
    /**
     * zan_num is an int that defaults to 0, while the related zaned is a String. setZan_num and
     * setZaned are independent, so updating one leaves the other unchanged.
     */
    private int zan_num;
    private String zaned;

    public String getAdd_time() {
        return add_time;
    }

    public String getAuthor() {
        return author;
    }

    public String getComment_num() {
        return comment_num;
    }

    /**
     * Reads the field descriptions; the getter name drops the trailing s.
     */
    public String getDescription() {
        return descriptions;
    }

    public String getId() {
        return id;
    }

    public String getImg_cover() {
        return img_cover;
    }

    public String getIndex() {
        return index;
    }

    public String getShort_title() {
        return short_title;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getZan_num() {
        return zan_num;
    }

    public String getZaned() {
        return zaned;
    }

    public void setZan_num(int zan_num) {
        this.zan_num = zan_num;
    }

    public void setZaned(String zaned) {
        this.zaned = zaned;
    }
}
