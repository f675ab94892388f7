/*
 * Holds three strings, a phone number, an image and a text, each read only through its getter.
 */
package com.welrevan.jinghuiku.data;

public class SetUpData {

	private String tel;
	private String image;
	private String text;

	public String getTel() {
		return tel;
	}

	public String getImage() {
		return image;
	}

	public String getText() {
		return text;
	}
}
