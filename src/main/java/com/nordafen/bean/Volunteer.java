/*
 * Plain holder for one volunteer, with a getter and setter per field and no checks.
 */
package com.nordafen.bean;

/**
 * One volunteer as filled by VolunList: nickname, avatar, join date and position.
 */
public class Volunteer {
	private String nickName;
	private String iconUrl;
	/**
	 * Join date kept as the text given, not parsed.
	 */
	private String createDate;
	/**
	 * Latitude and longitude are doubles that stay 0.0 until set, so an unset position reads as
	 * the point 0,0.
	 */
	private double latitude;
	private double longitude;

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
