/*
 * Read-only bill line with an amount, a change description and a change time, all Strings.
 */
package com.welrevan.jinghuiku.data;

/**
 * 功能描述：賬單明細
 */

public class BillDetailsData {

    private String amount;
    private String change_desc;
    private String change_time;

    public String getAmount() {
        return amount;
    }

    public String getChange_desc() {
        return change_desc;
    }

    public String getChange_time() {
        return change_time;
    }
}
