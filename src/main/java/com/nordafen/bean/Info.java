/*
 * Holds one chat message as filled by InfoList.parse_2: sender and receiver ids, names and icon
 * URLs, plus content, price and times. It has only getters and setters.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;

public class Info extends BaseEntity{

	private String transferId;
	/**
	 * Set from the reply key chartId, spelled as it appears there.
	 */
	private String chartId;
	private String chatContent;
	/**
	 * Kept as the received text; no numeric parsing is done here or in InfoList.parse_2.
	 */
	private String price;
	private String chatorType;
	/**
	 * Null when the message element has no chatTime, because the parser sets it only if the key is
	 * present.
	 */
	private String chatTime;
	private String chatReceiver;
	private String chatReceiverName;
	private String chatReceiverIconUrl;
	private String chator;
	private String pid;
	private String chatorName;
	private String chatorIconUrl;
	
	/**
	 * Holds the group's converttime on the first message of each group and an empty string on the
	 * rest. For a group of three messages with converttime T, the values are T, empty, empty.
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
	public String getPid() {
		return pid;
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
	public void setPid(String pid) {
		this.pid = pid;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setTransferId(String transferId) {
		this.transferId = transferId;
	}
	
}
