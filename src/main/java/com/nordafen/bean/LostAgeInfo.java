/*
 * Plain data holder for one lost person, with a getter and setter for each field and no other
 * behaviour or checks. Numbers such as height, weight and age, and flags such as isOfficial and
 * isFound, are Strings. Callers therefore compare or parse them themselves, and any setter accepts
 * null or any text.
 */
package com.nordafen.bean;

/**
 * One lost person of the list by age group (findLostInfoByAge), filled by LostAgeInfoList from the
 * reply's "ja" items. Every value is kept as the String the reply gives.
 */
public class LostAgeInfo {

	private String id;
	private String name;
	private String sex;
	private String height;
	private String weight;
	private String lostTime;
	private String lostAddress;
	private String lostFeature;
	/**
	 * Flag kept as text; its values are not checked here.
	 */
	private String isOfficial;
	private String isFound;
	/**
	 * Age is text, not a number, so sorting or arithmetic on it needs parsing first.
	 */
	private String age;
	/**
	 * Photo address as set, with no host added.
	 */
	private String photoUrl;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getLostTime() {
		return lostTime;
	}

	public void setLostTime(String lostTime) {
		this.lostTime = lostTime;
	}

	public String getLostAddress() {
		return lostAddress;
	}

	public void setLostAddress(String lostAddress) {
		this.lostAddress = lostAddress;
	}

	public String getLostFeature() {
		return lostFeature;
	}

	public void setLostFeature(String lostFeature) {
		this.lostFeature = lostFeature;
	}

	public String getIsOfficial() {
		return isOfficial;
	}

	public void setIsOfficial(String isOfficial) {
		this.isOfficial = isOfficial;
	}

	public String getIsFound() {
		return isFound;
	}

	public void setIsFound(String isFound) {
		this.isFound = isFound;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}
}
