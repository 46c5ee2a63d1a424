package com.nordafen.bean;

/**
 * One entry of MoreVolunList: a volunteer activity or a donation project, with its photo, title
 * and text.
 */
public class MoreVolunBean {
	private String id;
	private String title;
	private String content;
	private String photoUrl;

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}
}
