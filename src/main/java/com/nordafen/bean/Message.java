/*
 * Holds one chat message's fields as plain strings plus an int count, and orders messages by
 * chatTime so that sorting puts the greatest chatTime first. The typed compareTo does the
 * comparison, and the raw Comparable override casts its argument and delegates to it.
 */
package com.nordafen.bean;

import android.annotation.SuppressLint;

import com.nordafen.util.BaseEntity;

public class Message  extends BaseEntity implements Comparable{
	private String id;
	private String nickName;
	private String iconUrl;
	private String pid;
	private String chartId;
	private String transferId;
	private String chartReceiver;
	private String price;
	private String chatorType;
	private String chatContent;
	private String chatTime;
	private String chatTimeCovert;
	private String type;
	/**
	 * Stays 0 until setCount is called.
	 */
	private int count;
	
	// 按聊天时间倒序排列
	@SuppressLint("SimpleDateFormat")
	public int compareTo(Message another) {
		// Negating String.compareTo gives descending lexicographic order. For example, chatTime
		// "b" against "a" gives -(1) = -1, so "b" sorts ahead. The strings are compared character
		// by character, not as parsed times, so they order by time only if they share one
		// fixed-width format. A null chatTime on either message throws NullPointerException.
		return -this.chatTime.compareTo(another.chatTime);
	}
	
	@Override
	public int compareTo(Object obj) {
		// Needed because the class implements raw Comparable. Any argument that is not a Message
		// throws ClassCastException.
		return compareTo((Message) obj);
	}

	public String getChartId() {
		return chartId;
	}

	public String getChartReceiver() {
		return chartReceiver;
	}

	public String getChatContent() {
		return chatContent;
	}

	public String getChatTime() {
		return chatTime;
	}

	public String getChatTimeCovert() {
		return chatTimeCovert;
	}

	public String getChatorType() {
		return chatorType;
	}
	public int getCount() {
		return count;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getId() {
		return id;
	}

	public String getNickName() {
		return nickName;
	}

	public String getPid() {
		return pid;
	}

	public String getPrice() {
		return price;
	}

	public String getTransferId() {
		return transferId;
	}
	
	public String getType() {
		return type;
	}

	public void setChartId(String chartId) {
		this.chartId = chartId;
	}

	public void setChartReceiver(String chartReceiver) {
		this.chartReceiver = chartReceiver;
	}

	public void setChatContent(String chatContent) {
		this.chatContent = chatContent;
	}

	public void setChatTime(String chatTime) {
		this.chatTime = chatTime;
	}

	public void setChatTimeCovert(String chatTimeCovert) {
		this.chatTimeCovert = chatTimeCovert;
	}

	public void setChatorType(String chatorType) {
		this.chatorType = chatorType;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}
	
	public void setPrice(String price) {
		this.price = price;
	}

	public void setTransferId(String transferId) {
		this.transferId = transferId;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	

}
