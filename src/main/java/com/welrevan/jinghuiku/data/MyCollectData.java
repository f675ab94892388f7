/*
 * Describes one saved product in a user's collection, with prices and counts kept as strings. The
 * isDelete flag is the only field a caller can change after filling.
 */
package com.welrevan.jinghuiku.data;

import java.util.List;

public class MyCollectData {

	/**
	 * rec_id : 收藏id
	 * goods_id : 商品id
	 * goods_name : 商品名称
	 * promote_price : 店铺价格
	 * shop_price : 市场价格
	 * comment_count : 评论数量
	 */

	private String rec_id;
	private String goods_id;
	private String goods_name;
	private String promote_price;
	private String shop_price;
	private String comment_count;
	private String goods_thumb;
	private String url;
	private String favorable_count;
	private List<String> icons;
	/**
	 * Starts as false and changes only through setDelete; isDelete() reads it.
	 */
	private boolean isDelete;

	public String getRec_id() {
		return rec_id;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getPromote_price() {
		return promote_price;
	}

	public String getShop_price() {
		return shop_price;
	}

	public String getComment_count() {
		return comment_count;
	}

	public String getGoods_thumb() {
		return goods_thumb;
	}

	public String getUrl() {
		return url;
	}

	public String getFavorable_count() {
		return favorable_count;
	}

	public List<String> getIcons() {
		return icons;
	}

	public boolean isDelete() {
		return isDelete;
	}

	public void setDelete(boolean delete) {
		isDelete = delete;
	}
}
