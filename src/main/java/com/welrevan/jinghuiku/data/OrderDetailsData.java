/*
 * Models order details as two parts: an OrderDetails header with address, status, total and a list
 * of named fee lines, and goods_list with the ordered items. All three nested types are non-static
 * inner classes, so each instance is tied to an enclosing OrderDetailsData. Everything is read
 * through getters, and nothing here computes a total from the fee lines or items.
 */
package com.welrevan.jinghuiku.data;

import java.io.Serializable;
import java.util.List;

public class  OrderDetailsData {

    private OrderDetails order;

	private List<OrderDetailsDatas> goods_list;

    public OrderDetails getOrder() {
        return order;
    }

	public List<OrderDetailsDatas> getGoods_list() {
		return goods_list;
	}

	public class OrderDetails implements Serializable{
		private String order_sn;
		private String order_status;
		private String shipping_time;
		private String consignee;
		private String address;
		private String mobile;
		private String postscript;
		private String formated_add_time;
		private String total_fee;
		private List<String> handlers;

		/**
		 * Each OrderMoneyData entry pairs a label with a value string; the list keeps whatever
		 * order it was filled in.
		 */
		private List<OrderMoneyData> fees;

		public String getOrder_sn() {
			return order_sn;
		}

		public String getOrder_status() {
			return order_status;
		}

		public String getShipping_time() {
			return shipping_time;
		}

		public String getConsignee() {
			return consignee;
		}

		public String getAddress() {
			return address;
		}

		public String getMobile() {
			return mobile;
		}

		public String getPostscript() {
			return postscript;
		}

		public String getFormated_add_time() {
			return formated_add_time;
		}

		public String getTotal_fee() {
			return total_fee;
		}

		public List<String> getHandlers() {
			return handlers;
		}

		public List<OrderMoneyData> getFees() {
			return fees;
		}
	}



    /**
     * One fee line as a name and value; value is a string, so any arithmetic on it needs parsing
     * by the caller first.
     */
    public class OrderMoneyData {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }

	public class OrderDetailsDatas {
		private String goods_id;
		private String goods_name;
		/**
		 * Quantity and price are strings too, so a caller must parse them before any sum.
		 */
		private String goods_number;
		private String goods_thumb;
		private String goods_price;
		private String rec_id;
		private String goods_attr;
		private String is_jiagong;

		public String getGoods_id() {
			return goods_id;
		}

		public String getGoods_name() {
			return goods_name;
		}

		public String getGoods_number() {
			return goods_number;
		}

		public String getGoods_thumb() {
			return goods_thumb;
		}

		public String getGoods_price() {
			return goods_price;
		}

		public String getRec_id() {
			return rec_id;
		}

		public String getGoods_attr() {
			return goods_attr;
		}

		public String getIs_jiagong() {
			return is_jiagong;
		}
	}
}
