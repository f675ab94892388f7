/*
 * Holds a price string, a days string and two lists of option strings, read only through getters;
 * a list is null when it was not filled in.
 */
package com.welrevan.jinghuiku.data;

import java.util.List;

public class ParameterData {

	private String price;
	private String days;
	private List<String> qiujing_options;
	private List<String> zhujing_options;

	public String getPrice() {
		return price;
	}

	public String getDays() {
		return days;
	}

	public List<String> getQiujing_options() {
		return qiujing_options;
	}

	public List<String> getZhujing_options() {
		return zhujing_options;
	}

}
