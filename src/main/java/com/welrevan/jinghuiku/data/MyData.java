/*
 * Summarises a user's account: identity strings, a money string, and integer counters for points,
 * bonus, order stages, comments, collection and history. It is Serializable and read only through
 * getters.
 */
package com.welrevan.jinghuiku.data;

import java.io.Serializable;

public class MyData implements Serializable{

	private String username;
	private String nickname;
	private String avatar;
	private String rank;
	private String money;
	/**
	 * The counters are ints, so a missing value reads as 0 rather than null, unlike the string
	 * fields above.
	 */
	private int points;
	private int bonus;
	private int not_shouhuos;
	private int not_fahuos;
	private int not_pays;
	private int not_comment;
	private int collection_num;
	private int history_num;
	private String service_tel;

	public String getUsername() {
		return username;
	}

	public String getNickname() {
		return nickname;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getRank() {
		return rank;
	}

	public String getMoney() {
		return money;
	}

	public int getPoints() {
		return points;
	}

	public int getBonus() {
		return bonus;
	}

	public int getNot_shouhuos() {
		return not_shouhuos;
	}

	public int getNot_fahuos() {
		return not_fahuos;
	}

	public int getNot_pays() {
		return not_pays;
	}

	public int getNot_comment() {
		return not_comment;
	}

	public int getCollection_num() {
		return collection_num;
	}

	public int getHistory_num() {
		return history_num;
	}

	public String getService_tel() {
		return service_tel;
	}
}
