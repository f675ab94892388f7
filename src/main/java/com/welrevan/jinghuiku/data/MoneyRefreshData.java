/*
 * Carries a formatted amount string and a list of FeesData entries; it is Serializable and has
 * getters only.
 */
package com.welrevan.jinghuiku.data;

import java.io.Serializable;
import java.util.List;

public class MoneyRefreshData implements Serializable{

	private String amount_formated;

	private List<FeesData> fees;

	public String getAmount_formated() {
		return amount_formated;
	}

	public List<FeesData> getFees() {
		return fees;
	}

}
