/*
 * Holds one message: sender details, the entity it refers to, and its text, time, status and user
 * id. Every field is a string exposed only through a getter, so instances are read-only once
 * filled.
 */
package com.welrevan.jinghuiku.data;

public class MessageData {

	private String id;
	private String avatar;
	private String nickname;
	private String from_user_id;
	private String type;
	private String module;
	private String entity_id;
	private String entity_title;
	private String content;
	private String thumb_img;
	private String add_time;
	private String status;
	/**
	 * Kept apart from from_user_id; the class never compares or links the two ids.
	 */
	private String user_id;

	public String getId() {
		return id;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getNickname() {
		return nickname;
	}

	public String getFrom_user_id() {
		return from_user_id;
	}

	public String getType() {
		return type;
	}

	public String getModule() {
		return module;
	}

	public String getEntity_id() {
		return entity_id;
	}

	public String getEntity_title() {
		return entity_title;
	}

	public String getContent() {
		return content;
	}

	public String getThumb_img() {
		return thumb_img;
	}

	public String getAdd_time() {
		return add_time;
	}

	public String getStatus() {
		return status;
	}

	public String getUser_id() {
		return user_id;
	}
}
