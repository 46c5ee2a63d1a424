/*
 * Plain holder for one heart-word entry: its id, voice URL and length, send time and text, plus
 * month, riqi and xinqii values, with getters and setters only.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;

public class HeartWord extends BaseEntity{

	private String id;//心语ID
	/**
	 * Filled from the reply key voiceUrl by HeartWordList.parse_2; volumneLength likewise comes
	 * from voiceLength, kept as text.
	 */
	private String volumneUrl;
	private String volumneLength;
	private String sendTime;
	private String content;//心语 字符串内容
	
	/**
	 * The int fields stay 0 until a setter is called.
	 */
	private int month;//心语对应的月份
	private int riqi;//心语对应的日期
	private String xinqii;
	
	
	public String getContent() {
		return content;
	}
	public String getId() {
		return id;
	}
	
	public int getMonth() {
		return month;
	}
	public int getRiqi() {
		return riqi;
	}
	public String getSendTime() {
		return sendTime;
	}
	public String getVolumneLength() {
		return volumneLength;
	}
	public String getVolumneUrl() {
		return volumneUrl;
	}
	
	public String getXinqii() {
		return xinqii;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setId(String id) {
		this.id = id;
	}
	
	public void setMonth(int month) {
		this.month = month;
	}
	public void setRiqi(int riqi) {
		this.riqi = riqi;
	}
	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}
	public void setVolumneLength(String volumneLength) {
		this.volumneLength = volumneLength;
	}
	public void setVolumneUrl(String volumneUrl) {
		this.volumneUrl = volumneUrl;
	}
	
	public void setXinqii(String xinqii) {
		this.xinqii = xinqii;
	}
	
}
