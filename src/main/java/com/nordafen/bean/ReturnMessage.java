/*
 * Holds one chat message from a return conversation as plain strings. ReturnMessageList.parse_2
 * creates one per entry of its nested arrays and sets each field only when its key is present, so
 * absent keys leave null. It extends BaseEntity, so it also carries the inherited result and
 * message, which that parser does not set.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;

/**
 * @description:  返回消息的 数据封装
 */
public class ReturnMessage extends BaseEntity {
	
	private String transferId;
	/**
	 * Filled from the key "chartId", spelled exactly as in the JSON.
	 */
	private String chartId;
	private String chatContent;
	/**
	 * Kept as the raw string from the response; no numeric parsing happens here.
	 */
	private String price;
	private String chatorType;
	private String chatTime;
	private String chatTimeCovert;
	private String chatReceiver;
	private String chatReceiverName;
	private String chatReceiverIconUrl;
	private String chator;
	private String chatorName;
	private String chatorIconUrl;
	
	/**
	 * Set by the parser from the enclosing group rather than from the message itself: the group's
	 * "converttime" on the first message of each group, "" on the others, and null when the group
	 * has no such key.
	 */
	private String converttime;
	
	public String getChartId() {
		return chartId;
	}
	public String getChatContent() {
		return chatContent;
	}
	public String getChatReceiver() {
		return chatReceiver;
	}
	public String getChatReceiverIconUrl() {
		return chatReceiverIconUrl;
	}
	public String getChatReceiverName() {
		return chatReceiverName;
	}
	public String getChatTime() {
		return chatTime;
	}
	public String getChatTimeCovert() {
		return chatTimeCovert;
	}
	public String getChator() {
		return chator;
	}
	public String getChatorIconUrl() {
		return chatorIconUrl;
	}
	public String getChatorName() {
		return chatorName;
	}
	public String getChatorType() {
		return chatorType;
	}
	public String getConverttime() {
		return converttime;
	}
	public String getPrice() {
		return price;
	}
	public String getTransferId() {
		return transferId;
	}
	public void setChartId(String chartId) {
		this.chartId = chartId;
	}
	public void setChatContent(String chatContent) {
		this.chatContent = chatContent;
	}
	public void setChatReceiver(String chatReceiver) {
		this.chatReceiver = chatReceiver;
	}
	public void setChatReceiverIconUrl(String chatReceiverIconUrl) {
		this.chatReceiverIconUrl = chatReceiverIconUrl;
	}
	public void setChatReceiverName(String chatReceiverName) {
		this.chatReceiverName = chatReceiverName;
	}
	public void setChatTime(String chatTime) {
		this.chatTime = chatTime;
	}
	public void setChatTimeCovert(String chatTimeCovert) {
		this.chatTimeCovert = chatTimeCovert;
	}
	public void setChator(String chator) {
		this.chator = chator;
	}
	public void setChatorIconUrl(String chatorIconUrl) {
		this.chatorIconUrl = chatorIconUrl;
	}
	public void setChatorName(String chatorName) {
		this.chatorName = chatorName;
	}
	public void setChatorType(String chatorType) {
		this.chatorType = chatorType;
	}
	public void setConverttime(String converttime) {
		this.converttime = converttime;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setTransferId(String transferId) {
		this.transferId = transferId;
	}
}
