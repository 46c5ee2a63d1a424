/*
 * Holds one donation site: its name, phone, address, a donate count and a map position.
 * DonationSiteList.parse_2 fills it from one element of its "ja" array.
 */
package com.nordafen.bean;

public class DonationSite {
	private int donateNum;
	/**
	 * Latitude and longitude are stored as parsed doubles with no range check.
	 */
	private double latitude;
	private double longitude;
	private String siteName;
	private String tel;
	private String address;
	public int getDonateNum() {
		return donateNum;
	}
	public double getLatitude() {
		return latitude;
	}
	public double getLongitude() {
		return longitude;
	}
	public String getSiteName() {
		return siteName;
	}
	public String getTel() {
		return tel;
	}
	public String getAddress() {
		return address;
	}
	
	public void setDonateNum(int donateNum) {
		this.donateNum = donateNum;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public void setAddress(String address) {
		this.address = address;
	}
}
