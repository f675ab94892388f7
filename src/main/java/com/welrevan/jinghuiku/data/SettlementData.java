/*
 * Holds a settlement snapshot: a formatted amount, the consignee, fee entries, the goods being
 * settled, invoice options, one order record, two integral figures, and the bonus, payment and
 * shipping lists. A nested class models each list item and each single record. No constructor or
 * setter assigns the top-level fields, so they can be filled only by reflection or
 * deserialization, and callers read them back through getters. The nested classes are non-static,
 * so each instance is tied to an enclosing SettlementData and keeps a reference to it.
 */
package com.welrevan.jinghuiku.data;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so Java serialization writes every field, including the lists and their
 * elements. That succeeds only if every element type is serializable as well, FeesData included.
 */
public class SettlementData implements Serializable {
    /**
     * Every scalar in this file is a String, amounts included, so any arithmetic on them needs
     * parsing first. A field that was never assigned stays null.
     */
    private String amount_formated;
    private List<BonusListData> bonus_list;
    private ConsigneeData consignee;
    private List<FeesData> fees;
    private List<GoodsListData> goods_list;
    /**
     * This list holds plain strings rather than a nested type, while inv_type_list below reuses
     * the FeesData element type instead of having a type of its own.
     */
    private List<String> inv_content_list;
    private List<FeesData> inv_type_list;
    private SettlementOrderData order;
    /**
     * order_max_integral and your_integral are both Strings, so comparing them needs numeric
     * parsing first. String comparison is lexical, so "9" sorts after "10".
     */
    private String order_max_integral;
    private List<PaymentListData> payment_list;
    private List<ShippingListData> shipping_list;
    private String your_integral;

    public String getAmount_formated() {
        return amount_formated;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this object.
     * The list is null if it was never assigned, and the same holds for every list getter here.
     */
    public List<BonusListData> getBonus_list() {
        return bonus_list;
    }

    public ConsigneeData getConsignee() {
        return consignee;
    }

    public List<FeesData> getFees() {
        return fees;
    }

    public List<GoodsListData> getGoods_list() {
        return goods_list;
    }

    public List<String> getInv_content_list() {
        return inv_content_list;
    }

    public List<FeesData> getInv_type_list() {
        return inv_type_list;
    }

    public SettlementOrderData getOrder() {
        return order;
    }

    public String getOrder_max_integral() {
        return order_max_integral;
    }

    public List<PaymentListData> getPayment_list() {
        return payment_list;
    }

    public List<ShippingListData> getShipping_list() {
        return shipping_list;
    }

    public String getYour_integral() {
        return your_integral;
    }

    /**
     * Non-static inner class. Outside SettlementData an instance needs an enclosing object, as in
     * settlement.new BonusListData(). Java serialization of one also writes that enclosing
     * SettlementData.
     */
    public class BonusListData implements Serializable {
        private String bonus_id;
        private String bonus_money_formated;
        private String min_goods_amount;
        private String type_id;
        private String type_money;
        private String type_name;
        private String use_desc;
        private String use_end_date;

        public String getBonus_id() {
            return bonus_id;
        }

        public String getBonus_money_formated() {
            return bonus_money_formated;
        }

        public String getMin_goods_amount() {
            return min_goods_amount;
        }

        public String getType_id() {
            return type_id;
        }

        public String getType_money() {
            return type_money;
        }

        public String getType_name() {
            return type_name;
        }

        public String getUse_desc() {
            return use_desc;
        }

        public String getUse_end_date() {
            return use_end_date;
        }
    }

    /**
     * is_cod and is_online are held as Strings, so any test on them compares text, not booleans.
     * pay_fee and format_pay_fee are separate fields, and nothing here keeps them in step.
     */
    public class PaymentListData implements Serializable {
        private String format_pay_fee;
        private String is_cod;
        private String is_online;
        private String pay_code;
        private String pay_config;
        private String pay_desc;
        private String pay_fee;
        private String pay_id;
        private String pay_name;

        public String getFormat_pay_fee() {
            return format_pay_fee;
        }

        public String getIs_cod() {
            return is_cod;
        }

        public String getIs_online() {
            return is_online;
        }

        public String getPay_code() {
            return pay_code;
        }

        public String getPay_config() {
            return pay_config;
        }

        public String getPay_desc() {
            return pay_desc;
        }

        public String getPay_fee() {
            return pay_fee;
        }

        public String getPay_id() {
            return pay_id;
        }

        public String getPay_name() {
            return pay_name;
        }
    }

    /**
     * Like PaymentListData, this class exposes only getters. shipping_fee and format_shipping_fee,
     * and likewise insure and insure_formated, are stored separately, and no code here derives one
     * from the other.
     */
    public class ShippingListData implements Serializable {
        private String configure;
        private String format_shipping_fee;
        private String free_money;
        private String insure;
        private String insure_formated;
        private String shipping_code;
        private String shipping_desc;
        private String shipping_fee;
        private String shipping_id;
        private String shipping_name;
        private String support_cod;

        public String getConfigure() {
            return configure;
        }

        public String getFormat_shipping_fee() {
            return format_shipping_fee;
        }

        public String getFree_money() {
            return free_money;
        }

        public String getInsure() {
            return insure;
        }

        public String getInsure_formated() {
            return insure_formated;
        }

        public String getShipping_code() {
            return shipping_code;
        }

        public String getShipping_desc() {
            return shipping_desc;
        }

        public String getShipping_fee() {
            return shipping_fee;
        }

        public String getShipping_id() {
            return shipping_id;
        }

        public String getShipping_name() {
            return shipping_name;
        }

        public String getSupport_cod() {
            return support_cod;
        }
    }

    /**
     * pay_id and shipping_id share their names with the id fields in PaymentListData and
     * ShippingListData entries. Nothing here links them, so matching an entry by id is left to
     * callers.
     */
    public class SettlementOrderData implements Serializable {
        private String bonus_desc;
        private String bonus_id;
        private String card_id;
        private String integral;
        private String inv_content;
        private String inv_payee;
        private String inv_type;
        private String jiagong_count;
        private String pack_id;
        private String pay_id;
        private String pay_name;
        private String shipping_id;
        private String shipping_name;
        private String surplus;

        /**
         * Returns bonus_id. There is no getBonus_id, so this is the only getter for that field,
         * and it is separate from getBonus_desc.
         */
        public String getBonus() {
            return bonus_id;
        }

        public String getBonus_desc() {
            return bonus_desc;
        }

        public String getCard_id() {
            return card_id;
        }

        public String getIntegral() {
            return integral;
        }

        public String getInv_content() {
            return inv_content;
        }

        public String getInv_payee() {
            return inv_payee;
        }

        public String getInv_type() {
            return inv_type;
        }

        public String getJiagong_count() {
            return jiagong_count;
        }

        public String getPack_id() {
            return pack_id;
        }

        public String getPay_id() {
            return pay_id;
        }

        public String getPay_name() {
            return pay_name;
        }

        public String getShipping_id() {
            return shipping_id;
        }

        public String getShipping_name() {
            return shipping_name;
        }

        public String getSurplus() {
            return surplus;
        }
    }

    /**
     * Unlike the other nested classes, this one has a setter, setIs_jiagong. That makes is_jiagong
     * the only field callers can change without reflection.
     */
    public class GoodsListData implements Serializable {
        private String extension_code;
        private String formated_goods_price;
        private String formated_market_price;
        private String formated_subtotal;
        private String goods_attr;
        private String goods_id;
        private String goods_name;
        private String goods_number;
        private String goods_price;
        private String goods_sn;
        private String goods_thumb;
        private String is_gift;
        private String is_jiagong;
        private String is_real;
        private String is_shipping;
        private String jiagong_fee;
        private String parent_id;
        private String rec_id;
        /**
         * subtotal is stored as given and is not computed here from goods_price and goods_number.
         * formated_subtotal is likewise independent of it.
         */
        private String subtotal;
        private String user_id;

        public String getExtension_code() {
            return extension_code;
        }

        public String getFormated_goods_price() {
            return formated_goods_price;
        }

        public String getFormated_market_price() {
            return formated_market_price;
        }

        public String getFormated_subtotal() {
            return formated_subtotal;
        }

        public String getGoods_attr() {
            return goods_attr;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_number() {
            return goods_number;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_sn() {
            return goods_sn;
        }

        public String getGoods_thumb() {
            return goods_thumb;
        }

        public String getIs_gift() {
            return is_gift;
        }

        public String getIs_jiagong() {
            return is_jiagong;
        }

        public String getIs_real() {
            return is_real;
        }

        public String getIs_shipping() {
            return is_shipping;
        }

        public String getJiagong_fee() {
            return jiagong_fee;
        }

        public String getParent_id() {
            return parent_id;
        }

        public String getRec_id() {
            return rec_id;
        }

        public String getSubtotal() {
            return subtotal;
        }

        public String getUser_id() {
            return user_id;
        }

        /**
         * Overwrites is_jiagong with no check, so null or any text is accepted, and getIs_jiagong
         * then returns exactly what was passed.
         */
        public void setIs_jiagong(String is_jiagong) {
            this.is_jiagong = is_jiagong;
        }
    }

    /**
     * This class has a consignee field with the same name as the outer SettlementData.consignee,
     * which holds a whole ConsigneeData. getConsignee therefore returns ConsigneeData on the outer
     * class but a String here.
     */
    public class ConsigneeData implements Serializable {
        private String address;
        private String address_id;
        private String address_name;
        private String best_time;
        private String city;
        private String consignee;
        private String country;
        private String district;
        private String email;
        private String mobile;
        private String province;
        private String region_name;
        private String sign_building;
        private String tel;
        private String user_id;
        private String zipcode;

        public String getAddress() {
            return address;
        }

        public String getAddress_id() {
            return address_id;
        }

        public String getAddress_name() {
            return address_name;
        }

        public String getBest_time() {
            return best_time;
        }

        public String getCity() {
            return city;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getCountry() {
            return country;
        }

        public String getDistrict() {
            return district;
        }

        public String getEmail() {
            return email;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvince() {
            return province;
        }

        public String getRegion_name() {
            return region_name;
        }

        public String getSign_building() {
            return sign_building;
        }

        public String getTel() {
            return tel;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getZipcode() {
            return zipcode;
        }
    }
}
