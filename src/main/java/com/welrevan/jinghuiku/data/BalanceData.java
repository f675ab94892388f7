/*
 * Serializable account-funds result: the user's money as a String plus a list of BalanceListData
 * log entries, each a flat set of String fields with getters only. Values arrive by reflective
 * population; nothing here assigns them.
 */
package com.welrevan.jinghuiku.data;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述：資金管理信息實體類
 */

public class BalanceData implements Serializable {

    private String user_money;
    /**
     * Null, not empty, when the source carries no log_list, so callers should check before
     * iterating.
     */
    private List<BalanceListData> log_list;

    public List<BalanceListData> getLog_list() {
        return log_list;
    }

    public String getUser_money() {
        return user_money;
    }


    /**
     * Non-static inner class, so each entry holds a hidden reference to an enclosing BalanceData;
     * Java serialization of an entry therefore writes that enclosing object as well, which works
     * because BalanceData is Serializable too.
     */
    public class BalanceListData implements Serializable {

        private String add_month;
        private String add_time;
        private String admin_note;
        private String admin_user;
        /**
         * The amount and status fields such as is_paid and pay_status are Strings, so any
         * arithmetic or status test needs parsing or string comparison.
         */
        private String amount;
        private String id;
        private String is_paid;
        private String paid_time;
        private String pay_code;
        private String pay_status;
        private String payment;
        private String payment_id;
        private String process_type;
        private String short_admin_note;
        private String short_user_note;
        private String type;
        private String user_id;
        private String user_note;

        public String getAdd_month() {
            return add_month;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getAdmin_note() {
            return admin_note;
        }

        public String getAdmin_user() {
            return admin_user;
        }

        public String getAmount() {
            return amount;
        }

        public String getId() {
            return id;
        }

        public String getIs_paid() {
            return is_paid;
        }

        public String getPaid_time() {
            return paid_time;
        }

        public String getPay_code() {
            return pay_code;
        }

        public String getPay_status() {
            return pay_status;
        }

        public String getPayment() {
            return payment;
        }

        public String getPayment_id() {
            return payment_id;
        }

        public String getProcess_type() {
            return process_type;
        }

        public String getShort_admin_note() {
            return short_admin_note;
        }

        public String getShort_user_note() {
            return short_user_note;
        }

        public String getType() {
            return type;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_note() {
            return user_note;
        }

    }
}
