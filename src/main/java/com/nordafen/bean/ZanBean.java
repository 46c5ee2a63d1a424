package com.nordafen.bean;

/**
 * One like of a show: who liked it (avatar and name) and when.
 */
public class ZanBean {
	private String userHead;
	private String userName;
	private String time;
	public String getTime() {
		return time;
	}
	public String getUserHead() {
		return userHead;
	}
	public String getUserName() {
		return userName;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setUserHead(String userHead) {
		this.userHead = userHead;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
}
