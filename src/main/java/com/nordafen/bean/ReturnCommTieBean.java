/*
 * Plain holder for one returned comment: text, nickname, floor, time, voice length and voice URL
 * as strings, plus a list of photos. It has no parsing logic; values arrive only through the
 * setters.
 */
package com.nordafen.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * @description:  返回的评论 数据
 * 	<br>1.评论图片集合		retuCommPhoto
 * 	<br>2.语音:		voiceLength、	voiceUrl
 * 	<br>3.评论内容：	content
 * 	<br>4.评论人名：	issuerNickname
 * 	<br>5.楼层：		floor
 * 	<br>6.时间:		createTime
 */
public class ReturnCommTieBean {

	/**
	 * Every value is kept as a string, including floor and voiceLength, so callers convert them if
	 * they need numbers.
	 */
	private String content;
	private String createTime;
	private String floor;
	private String issuerNickname;
	private String voiceLength;
	private String voiceUrl;
	/**
	 * Starts as an empty list so getRetuCommPhoto returns a usable list before any setter call;
	 * setRetuCommPhoto replaces the list itself and may set it to null.
	 */
	private List retuCommPhoto = new ArrayList();
	
	public String getContent() {
		return content;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getFloor() {
		return floor;
	}
	public String getIssuerNickname() {
		return issuerNickname;
	}
	
	public List getRetuCommPhoto() {
		return retuCommPhoto;
	}
	public String getVoiceLength() {
		return voiceLength;
	}
	public String getVoiceUrl() {
		return voiceUrl;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setFloor(String floor) {
		this.floor = floor;
	}
	public void setIssuerNickname(String issuerNickname) {
		this.issuerNickname = issuerNickname;
	}
	
	public void setRetuCommPhoto(List retuCommPhoto) {
		this.retuCommPhoto = retuCommPhoto;
	}
	public void setVoiceLength(String voiceLength) {
		this.voiceLength = voiceLength;
	}
	public void setVoiceUrl(String voiceUrl) {
		this.voiceUrl = voiceUrl;
	}
	
}
