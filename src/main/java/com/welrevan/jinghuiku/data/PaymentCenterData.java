/*
 * Describes a payment step: the order amount, one payment method's fields at top level, and
 * payment_list with further methods. Each PaymentCenterListData is a non-static inner class
 * instance tied to an enclosing PaymentCenterData. All fields are read through getters only.
 */
package com.welrevan.jinghuiku.data;

import java.util.List;

public class PaymentCenterData {

	private String order_amount;
	private String pay_desc;
	private String pay_name;
	private String pay_code;
	private String pay_id;

	private List<PaymentCenterListData> payment_list;

	public String getOrder_amount() {
		return order_amount;
	}

	public String getPay_desc() {
		return pay_desc;
	}

	public String getPay_name() {
		return pay_name;
	}

	public String getPay_code() {
		return pay_code;
	}

	public String getPay_id() {
		return pay_id;
	}

	public List<PaymentCenterListData> getPayment_list() {
		return payment_list;
	}


	public class PaymentCenterListData {
		private String format_pay_fee;
		private String is_code;
		private String pay_id;
		private String is_online;
		/**
		 * Spelled pau_desc here and read by getPau_desc, while the outer class has pay_desc; the
		 * two are separate fields.
		 */
		private String pau_desc;
		private String pay_fee;
		private String pay_code;
		private String pay_name;
		private String pay_config;

		public String getFormat_pay_fee() {
			return format_pay_fee;
		}

		public String getIs_code() {
			return is_code;
		}

		public String getPay_id() {
			return pay_id;
		}

		public String getIs_online() {
			return is_online;
		}

		public String getPau_desc() {
			return pau_desc;
		}

		public String getPay_fee() {
			return pay_fee;
		}

		public String getPay_code() {
			return pay_code;
		}

		public String getPay_name() {
			return pay_name;
		}

		public String getPay_config() { return pay_config; }
	}

}
