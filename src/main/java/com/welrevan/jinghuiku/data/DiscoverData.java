package com.welrevan.jinghuiku.data;

/**
 * One channel of the discover tab. The setters exist for the local "latest" channel (cat_id "-1")
 * that the tab puts in front of the server's channels.
 */
public class DiscoverData {
    /**
     * Field names match the server's JSON keys, so renaming one leaves it null after parsing.
     */
    private String cat_id;
    private String cat_name;

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }
}
