/*
 * Plain holder for one lost entry: nine text fields and an int position, with no parsing or logic
 * of its own.
 */
package com.nordafen.bean;

public class PageLostInfo {
	/**
	 * Every value, including age and both times, is kept as text exactly as set; each starts null.
	 */
	private String id, photoUrl, lostName, sex, lostTime, lostAddress,
			lostFeature, age, createTime;
	/**
	 * Defaults to 0 until setPos is called; nothing in this class derives it.
	 */
	private int pos;

	public String getAge() {
		return age;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getId() {
		return id;
	}

	public String getLostAddress() {
		return lostAddress;
	}

	public String getLostFeature() {
		return lostFeature;
	}

	public String getLostName() {
		return lostName;
	}

	public String getLostTime() {
		return lostTime;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	/**
	 * Returns the stored position, or 0 if it was never set.
	 */
	public int getPos() {
		return pos;
	}

	public String getSex() {
		return sex;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLostAddress(String lostAddress) {
		this.lostAddress = lostAddress;
	}

	public void setLostFeature(String lostFeature) {
		this.lostFeature = lostFeature;
	}

	public void setLostName(String lostName) {
		this.lostName = lostName;
	}

	public void setLostTime(String lostTime) {
		this.lostTime = lostTime;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	/**
	 * Stores the index as given; no range check is made.
	 */
	public void setPos(int pos) {
		this.pos = pos;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}
}
