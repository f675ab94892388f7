/*
 * Holds a shopping cart snapshot: a list of cart lines and one totals record, both modelled by
 * non-static inner classes. The top-level fields have no setters, so they are filled by reflection
 * or deserialization. Cart lines carry a few setters, so callers can change a line's quantity, its
 * checked flag and two local booleans in place. Unlike SettlementData, nothing here implements
 * Serializable, so these objects cannot go through Java serialization.
 */
package com.welrevan.jinghuiku.data;

import java.util.List;

public class ShoppingData {
    private List<ShoppingListData> goods_list;
    private ShoppingDataData total;

    /**
     * Returns the live list, not a copy, so edits through it, such as setGoods_number on an
     * element, change this object. The list is null until assigned.
     */
    public List<ShoppingListData> getGoods_list() {
        return goods_list;
    }

    public ShoppingDataData getTotal() {
        return total;
    }

    /**
     * Non-static, so creating one outside ShoppingData needs an enclosing instance, as in cart.new
     * ShoppingListData().
     */
    public class ShoppingListData {
        private String can_handsel;
        private String extension_code;
        private String goods_attr;
        private String goods_attr_id;
        private String goods_id;
        private String goods_max_number;
        private String goods_name;
        private String goods_number;
        private String goods_price;
        private String goods_sn;
        private String goods_thumb;
        private String is_checked;
        private String is_gift;
        private String is_real;
        private String is_shipping;
        private String market_price;
        private String parent_id;
        private String pid;
        /**
         * These two booleans default to false and change only through setDeleteOpen and
         * setEditorChecked. By contrast, is_checked is a String flag with its own setter.
         */
        private boolean isDeleteOpen;
        private boolean isEditorChecked;
        private String product_id;
        private String rec_id;
        private String rec_type;
        private String session_id;
        private String subtotal;
        private String user_id;

        public String getCan_handsel() {
            return can_handsel;
        }

        public String getExtension_code() {
            return extension_code;
        }

        public String getGoods_attr() {
            return goods_attr;
        }

        public String getGoods_attr_id() {
            return goods_attr_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_max_number() {
            return goods_max_number;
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

        public String getIs_checked() {
            return is_checked;
        }

        public String getIs_gift() {
            return is_gift;
        }

        public String getIs_real() {
            return is_real;
        }

        public String getIs_shipping() {
            return is_shipping;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getParent_id() {
            return parent_id;
        }

        public String getPid() {
            return pid;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getRec_id() {
            return rec_id;
        }

        public String getRec_type() {
            return rec_type;
        }

        public String getSession_id() {
            return session_id;
        }

        public String getSubtotal() {
            return subtotal;
        }

        public String getUser_id() {
            return user_id;
        }

        /**
         * The method and the field share the name isDeleteOpen, which Java allows because methods
         * and fields live in separate namespaces.
         */
        public boolean isDeleteOpen() {
            return isDeleteOpen;
        }

        public boolean isEditorChecked() {
            return isEditorChecked;
        }

        public void setDeleteOpen(boolean deleteOpen) {
            isDeleteOpen = deleteOpen;
        }

        public void setEditorChecked(boolean editorChecked) {
            isEditorChecked = editorChecked;
        }

        /**
         * Replaces the stored quantity text with no parsing, and does not check it against
         * goods_max_number. subtotal is left unchanged, so any dependent value must be refreshed
         * by the caller.
         */
        public void setGoods_number(String goods_number) {
            this.goods_number = goods_number;
        }

        public void setIs_checked(String is_checked) {
            this.is_checked = is_checked;
        }
    }

    /**
     * checked_number and total_number are ints and read as 0 until assigned. Amounts and counts
     * such as real_goods_count stay Strings, so combining the two kinds needs parsing.
     */
    public class ShoppingDataData {
        private String check_all;
        private int checked_number;
        private String goods_amount;
        private String goods_price;
        private String market_price;
        private String real_goods_count;
        private String save_rate;
        private String saving;
        private int total_number;
        private String virtual_goods_count;

        public String getCheck_all() {
            return check_all;
        }

        public int getChecked_number() {
            return checked_number;
        }

        public String getGoods_amount() {
            return goods_amount;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getReal_goods_count() {
            return real_goods_count;
        }

        public String getSave_rate() {
            return save_rate;
        }

        public String getSaving() {
            return saving;
        }

        public int getTotal_number() {
            return total_number;
        }

        public String getVirtual_goods_count() {
            return virtual_goods_count;
        }
    }
}
