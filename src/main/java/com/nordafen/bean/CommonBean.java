/*
 * Plain holder for one activity's fields, each kept as the String given to its setter. It has no
 * behaviour. endTime and createTime can be set but have no getter, so they cannot be read back
 * through this class.
 */
package com.nordafen.bean;

/**
 * One charity activity row as filled by CommonBeanList: title, time, place, creator, list photo,
 * and the review flag of one's own published activities.
 */
public class CommonBean {
	private String id;
	private String title;
	private String startTime;
	private String endTime;
	private String createTime;
	private String creator;
	private String activityAddress;
	/**
	 * Photo address stored as given; no host is added here.
	 */
	private String url;
	/**
	 * Review state kept as text; its values are not checked or interpreted here.
	 */
	private String verifyFlag;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getActivityAddress() {
		return activityAddress;
	}

	public void setActivityAddress(String activityAddress) {
		this.activityAddress = activityAddress;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getVerifyFlag() {
		return verifyFlag;
	}

	public void setVerifyFlag(String verifyFlag) {
		this.verifyFlag = verifyFlag;
	}
}
