/*
 * Plain holder for one element of the "scJA" array parsed by ZanAboutMeList. Every key is optional
 * there, so any getter may return null. Apart from id, the fields form the showPhoto pair, the
 * lover group and the user group.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;

public class ZanAboutMe extends BaseEntity{
	private String id;
	/**
	 * Kept as the string the server sends; no date parsing takes place.
	 */
	private String loveTimeConvert;
	private String loverIconUrl;
	private String loverId;
	private String loverName;
	private String showPhotoId;
	private String showPhotoUrl;
	
	private String userId;
	private String userName;
	/**
	 * Filled from the JSON key "userIconUrl", not from a key named after this field.
	 */
	private String userHead;
	
	public String getId() {
		return id;
	}
	public String getLoveTimeConvert() {
		return loveTimeConvert;
	}
	public String getLoverIconUrl() {
		return loverIconUrl;
	}
	public String getLoverId() {
		return loverId;
	}
	public String getLoverName() {
		return loverName;
	}
	public String getShowPhotoId() {
		return showPhotoId;
	}
	public String getShowPhotoUrl() {
		return showPhotoUrl;
	}
	public String getUserHead() {
		return userHead;
	}
	public String getUserId() {
		return userId;
	}
	public String getUserName() {
		return userName;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setLoveTimeConvert(String loveTimeConvert) {
		this.loveTimeConvert = loveTimeConvert;
	}
	public void setLoverIconUrl(String loverIconUrl) {
		this.loverIconUrl = loverIconUrl;
	}
	public void setLoverId(String loverId) {
		this.loverId = loverId;
	}
	public void setLoverName(String loverName) {
		this.loverName = loverName;
	}
	public void setShowPhotoId(String showPhotoId) {
		this.showPhotoId = showPhotoId;
	}
	public void setShowPhotoUrl(String showPhotoUrl) {
		this.showPhotoUrl = showPhotoUrl;
	}
	public void setUserHead(String userHead) {
		this.userHead = userHead;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
}
