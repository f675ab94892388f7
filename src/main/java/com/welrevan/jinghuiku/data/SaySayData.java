/*
 * Represents one post with its text, author, time, pictures and its comment and like counters. The
 * counters and like marker have setters, so a caller can update them in place; every other field,
 * the pictures list included, is only read. SaySayPicturesData is a non-static inner class, so
 * each picture is tied to an enclosing SaySayData.
 */
package com.welrevan.jinghuiku.data;

import java.util.List;

public class SaySayData {

	private String id;
	/**
	 * Held next to id; the class never links or compares the two.
	 */
	private String shuoshuo_id;
	private String content;
	private String add_time;
	/**
	 * ints default to 0 when not filled in, so the counters start from 0, never null.
	 */
	private int comment_num;
	private int zan_num;
	private String zaned;
	private String nickname;
	private String user_id;
	private String avatar;

	private List<SaySayPicturesData> pictures;

	public String getId() {
		return id;
	}

	public String getShuoshuo_id() {
		return shuoshuo_id;
	}

	public String getContent() {
		return content;
	}

	public String getAdd_time() {
		return add_time;
	}

	public int getComment_num() {
		return comment_num;
	}

	public int getZan_num() {
		return zan_num;
	}

	public String getZaned() {
		return zaned;
	}

	public String getNickname() {
		return nickname;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getAvatar() {
		return avatar;
	}

	public List<SaySayPicturesData> getPictures() {
		return pictures;
	}

	public void setComment_num(int comment_num) {
		this.comment_num = comment_num;
	}

	public void setZan_num(int zan_num) {
		this.zan_num = zan_num;
	}

	public void setZaned(String zaned) {
		this.zaned = zaned;
	}


	public class SaySayPicturesData {
		private String img_id;
		private String img_url;
		private String img_desc;
		private String thumb_url;

		public String getImg_id() {
			return img_id;
		}

		public String getImg_url() {
			return img_url;
		}

		public String getImg_desc() {
			return img_desc;
		}

		public String getThumb_url() {
			return thumb_url;
		}
	}

}
