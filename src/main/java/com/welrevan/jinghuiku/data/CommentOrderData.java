package com.welrevan.jinghuiku.data;

/**
 * One bought goods line still waiting for a review (the "to comment" order tab).
 */
public class CommentOrderData {
    /**
     * Field names are the server's JSON keys, which Gson matches by name; a renamed field stays
     * null.
     */
    private String goods_id;
    private String goods_img;
    private String goods_name;
    private String goods_attr;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public String getGoods_name() {
        return goods_name;
    }

    /**
     * The chosen specification as display text, e.g. "球镜:-1.00 柱镜:-0.50".
     */
    public String getGoods_attr() {
        return goods_attr;
    }
}
