/*
 * Pairs an image path with a chosen flag, both read and set through plain accessors; the flag
 * starts false.
 */
package com.welrevan.jinghuiku.data;

public class PictureData {
	private String path;
	private boolean isChoose;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public boolean isChoose() {
		return isChoose;
	}

	public void setChoose(boolean choose) {
		isChoose = choose;
	}
}
