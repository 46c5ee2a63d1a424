/*
 * Holds one chat message about a transfer listing, together with the speaker's avatar, nickname
 * and a count; it has plain accessors and no logic of its own. TradeInfoList.parse_2 fills it,
 * setting each field only when its key is present in the entry, so absent keys leave strings null
 * and count at 0.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;

public class TradeInfo extends BaseEntity {
	// 消息主键id
	private String id;
	/**
	 * Kept as the raw string from the response, with no format check.
	 */
	private String pid;
	// 转让uid
	private String transferId;
	// 交谈人uid
	private String chartId;
	// 被交谈人uid
	private String chartReceiver;
	// 消息内容
	private String chatContent;
	// 原始时间
	private String chatTime;
	// 格式化时间
	private String chatTimeCovert;
	private String chatorType;
	/**
	 * Held as a string exactly as received; nothing here parses it as a number.
	 */
	private String price;
	private String rgid;
	// 交谈人的头像
	private String iconUrl;
	// 交谈人的昵称
	private String nickName;
	// 交谈的条数
	private int count;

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

	public String getRgid() {
		return rgid;
	}

	public String getTransferId() {
		return transferId;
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

	public void setRgid(String rgid) {
		this.rgid = rgid;
	}

	public void setTransferId(String transferId) {
		this.transferId = transferId;
	}

}
