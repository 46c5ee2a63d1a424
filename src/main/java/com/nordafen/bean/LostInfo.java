/*
 * Plain holder for one record of ten string fields, set and read through paired accessors. It
 * parses nothing itself and, unlike the bean classes beside it, does not extend BaseEntity.
 */
package com.nordafen.bean;

public class LostInfo{

	private String id;
	private String lostName;
	private String sex;
	private String age;
	private String lostTime;
	private String lostAddress;
	private String lostFeature;
	/**
	 * urls is kept as one string; nothing here splits it, unlike LostInfoDetail.parse_2, which
	 * splits its urls value on commas into picPaths.
	 */
	private String urls;
	/**
	 * isEfficient and age are strings, so any flag or number meaning is left to the code that
	 * reads them.
	 */
	private String isEfficient;
	private String createTime;

	
	public String getAge() {
		return age;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getId() {
		return id;
	}

	public String getIsEfficient() {
		return isEfficient;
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

	public String getSex() {
		return sex;
	}

	public String getUrls() {
		return urls;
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

	public void setIsEfficient(String isEfficient) {
		this.isEfficient = isEfficient;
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

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setUrls(String urls) {
		this.urls = urls;
	}

}
