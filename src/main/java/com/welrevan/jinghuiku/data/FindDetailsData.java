/*
 * Holds one article's fields plus its comment and like counters, read through getters. Only the
 * two counters and the like marker have setters, so a caller can change just those in place after
 * the object is filled. Every other field keeps whatever value it was filled with, or null when
 * none was given.
 */
package com.welrevan.jinghuiku.data;

public class FindDetailsData {

	private String article_id;
	private String title;
	private String content;
	private String add_time;
	private String file_url;
	private String open_type;
	private String link;
	private String descriptions;
	private String keywords;
	private String img_cover;
	private String cat_id;
	private String author;
	private String author_email;
	private String is_open;
	private String article_type;
	/**
	 * An int, unlike the string fields, so setComment_num can store a changed count; it reads 0
	 * when no value was filled in.
	 */
	private int comment_num;
	private String comment_rank;
	private int zan_num;
	private String zaned;

	public String getArticle_id() {
		return article_id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getAdd_time() {
		return add_time;
	}

	public String getFile_url() {
		return file_url;
	}

	public String getOpen_type() {
		return open_type;
	}

	public String getLink() {
		return link;
	}

	/**
	 * The getter name drops the plural, but it returns the descriptions field.
	 */
	public String getDescription() {
		return descriptions;
	}

	public String getKeywords() {
		return keywords;
	}

	public String getImg_cover() {
		return img_cover;
	}

	public String getCat_id() {
		return cat_id;
	}

	public String getAuthor() {
		return author;
	}

	public String getAuthor_email() {
		return author_email;
	}

	public String getIs_open() {
		return is_open;
	}

	public String getArticle_type() {
		return article_type;
	}

	public int getComment_num() {
		return comment_num;
	}

	public String getComment_rank() {
		return comment_rank;
	}

	public int getZan_num() {
		return zan_num;
	}

	public String getZaned() {
		return zaned;
	}

	public void setComment_num(int comment_num) {
		this.comment_num = comment_num;
	}

	public void setZan_num(int zan_num) {
		this.zan_num = zan_num;
	}

	/**
	 * Replaces the like marker as a string; this class fixes no set of allowed values, so callers
	 * decide what they compare it against.
	 */
	public void setZaned(String zaned) {
		this.zaned = zaned;
	}
}
