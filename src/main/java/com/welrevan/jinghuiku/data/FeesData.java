package com.welrevan.jinghuiku.data;

import java.io.Serializable;

/**
 * One name and value row, e.g. a fee line of the settlement ("运费", "10.00") or an invoice type.
 * Serializable because SettlementData and MoneyRefreshData, which hold lists of it, are.
 */
public class FeesData implements Serializable {
    /**
     * value is text as shown, such as "10.00", so it must be parsed before any arithmetic on it.
     */
    private String name;
    private String value;

    public FeesData() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
