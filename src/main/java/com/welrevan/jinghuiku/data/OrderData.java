/*
 * Summarises one order: ids, time, status, item count, image, total fee and handler values. It is
 * Serializable and has getters but no setters.
 */
package com.welrevan.jinghuiku.data;

import java.io.Serializable;
import java.util.List;

public class OrderData implements Serializable{

	private String url;
	private String order_id;
	private String order_time;
	private String order_status;
	private String shipping_id;
	private String goods_count;
	private String img;
	private String total_fee;
	private String order_sn;
	/**
	 * handler holds one string and handlers a list; the class keeps both side by side and never
	 * derives one from the other.
	 */
	private String handler;
	private List<String> handlers;


    public String getUrl() {
        return url;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_time() {
        return order_time;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getShipping_id() {
        return shipping_id;
    }

    public String getGoods_count() {
        return goods_count;
    }

    public String getImg() {
        return img;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getHandler() {
        return handler;
    }

	public List<String> getHandlers() {
		return handlers;
	}
}
