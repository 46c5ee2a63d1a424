/*
 * Holds one advert's title, text and photo address as Strings. id can be set but has no getter, so
 * only content, photoUrl and title are read back.
 */
package com.nordafen.bean;

/**
 * 公益首页的广告（轮播图）
 */
public class DonateAdvert {
	private String content;
	private String id;
	private String photoUrl;
	private String title;

	public String getContent() {
		return content;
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
