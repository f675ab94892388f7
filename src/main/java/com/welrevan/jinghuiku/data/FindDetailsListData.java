/*
 * Describes one comment on an article with its author's nickname and avatar, read only through
 * getters. It can carry the comment it replies to as a nested object of the same type.
 */
package com.welrevan.jinghuiku.data;

public class FindDetailsListData {

	private String comment_id;
	private String parent_id;
	private String article_id;
	private String user_id;
	private String content;
	private String add_time;
	private String status;
	private String nickname;
	private String avatar;
	/**
	 * Same type as this class, so a reply chain nests one level per parent; it is null when no
	 * parent object was filled in, and nothing here ties it to parent_id.
	 */
	private FindDetailsListData parent;

	public String getComment_id() {
		return comment_id;
	}

	public String getParent_id() {
		return parent_id;
	}

	public String getArticle_id() {
		return article_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getContent() {
		return content;
	}

	public String getAdd_time() {
		return add_time;
	}

	public String getStatus() {
		return status;
	}

	public String getNickname() {
		return nickname;
	}

	public String getAvatar() {
		return avatar;
	}

	public FindDetailsListData getParent() {
		return parent;
	}
}
