/*
 * Holds one project entry's name, photo address and funtion as Strings. index can be set but has
 * no getter, so only name, photoUrl and funtion are read back.
 */
package com.nordafen.bean;

/**
 * 公益首页的项目入口，funtion（"1"到"5"）决定它占哪一个位置
 */
public class DonateProject {
	private String index;
	private String name;
	private String photoUrl;
	private String funtion;

	public String getFuntion() {
		return funtion;
	}

	public String getName() {
		return name;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setFuntion(String funtion) {
		this.funtion = funtion;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

}
