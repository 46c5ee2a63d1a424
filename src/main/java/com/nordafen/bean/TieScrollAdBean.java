package com.nordafen.bean;

/**
 * One scrolling advert on the posts' first page; its id is the post that a tap opens.
 */
public class TieScrollAdBean {
	private String id;
	private String photoUrl;
	private String title;
	private String content;
	public String getContent() {
		return content;
	}
	public String getId() {
		return id;
	}
	public String getPhotoUrl() {
		return photoUrl;
	}
	public String getTitle() {
		return title;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
