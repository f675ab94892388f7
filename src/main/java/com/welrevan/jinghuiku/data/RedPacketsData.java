/*
 * Describes one red packet with its amount, minimum spend, validity dates, rule and status, all as
 * strings read through getters.
 */
package com.welrevan.jinghuiku.data;

public class RedPacketsData {

	private String bonus_id;			//红包id
	private String type_name;		//红包名字
	private String type_money;		//红包金额
	/**
	 * Amounts and dates are strings, so comparing them with a cart total or the current date needs
	 * parsing first.
	 */
	private String min_goods_amount;	//最低使用金额
	private String use_start_date;	//使用开始日期
	private String use_end_date;		//使用结束日期
	private String use_rule;			//使用规则
	private String status;			//红包状态
	private String order_id;

	public String getBonus_id() {
		return bonus_id;
	}

	public String getType_name() {
		return type_name;
	}

	public String getType_money() {
		return type_money;
	}

	public String getMin_goods_amount() {
		return min_goods_amount;
	}

	public String getUse_start_date() {
		return use_start_date;
	}

	public String getUse_end_date() {
		return use_end_date;
	}

	public String getUse_rule() {
		return use_rule;
	}

	public String getStatus() {
		return status;
	}

	public String getOrder_id() {
		return order_id;
	}
}
