/*
 * Models a shipment tracking reply: top-level status fields plus a list of timed trace entries in
 * data. There are no setters or constructor, so fields hold what deserialization put there,
 * otherwise null or 0.
 */
package com.welrevan.jinghuiku.data;

import java.util.List;

public class LogisticsData {

	private String message;
	private int state;
	private String status;
	private String condition;
	private String ischeck;
	private String com;
	private String nu;

	private List<LogisticsData.LogisticsDatas> data;

	public String getMessage() {
		return message;
	}

	public int getState() {
		return state;
	}

	public String getStatus() {
		return status;
	}

	public String getCondition() {
		return condition;
	}

	public String getIscheck() {
		return ischeck;
	}

	public String getCom() {
		return com;
	}

	public String getNu() {
		return nu;
	}

	public List<LogisticsDatas> getData() {
		return data;
	}

	/**
	 * A non-static inner class, so each trace entry holds a reference to an enclosing
	 * LogisticsData and can only be created through one.
	 */
	public class LogisticsDatas {
		private String time;
		private String ftime;
		private String context;

		public String getTime() {
			return time;
		}

		public String getFtime() {
			return ftime;
		}

		public String getContext() {
			return context;
		}
	}

}
