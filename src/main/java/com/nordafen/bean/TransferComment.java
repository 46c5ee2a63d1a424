/*
 * Carries one comment on a transferred item as strings: ids of the comment, the item, the sender,
 * the receiver and the comment it answers, display names, a portrait, the text, a formatted time
 * and optional voice data. TransferCommentList.parse_2 fills it through the setters. The two voice
 * fields stay null when the response item has no voice keys.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;

public class TransferComment extends BaseEntity{
	
	// 评论Id
	private String tcId;
	// 物品Id
	private String transferId;
	// 物品的关联图片
	private String iconUrl;
	// 发送人Id
	private String senderId;
	// 接收消息人Id
	private String receiverId;
	// 发送消息的人名称
	private String senderName;
	// 发送消息人的头像
	private String senderProtrait;
	// 接收消息的人名称
	private String receiverName;
	// 评论内容
	private String comment;
	// 评论时间
	private String commentTimeConvert;
	// 被回复的评论Id
	private String toCommentId;
	
	//语音留言关联的url
	private String voiceUrl;
	//语音留言时长
	private String voiceLength;
	
	
	public String getComment() {
		return comment;
	}
	
	
	
	/**
	 * Returns the time text exactly as the server sent it under commentTimeConvert; this class
	 * does no date parsing.
	 */
	public String getCommentTimeConvert() {
		return commentTimeConvert;
	}
	
	
	
	public String getIconUrl() {
		return iconUrl;
	}
	
	
	
	public String getReceiverId() {
		return receiverId;
	}
	
	
	
	public String getReceiverName() {
		return receiverName;
	}
	
	
	
	public String getSenderId() {
		return senderId;
	}
	
	
	
	public String getSenderName() {
		return senderName;
	}
	
	
	
	public String getSenderProtrait() {
		return senderProtrait;
	}
	
	
	
	public String getTcId() {
		return tcId;
	}
	
	
	
	/**
	 * parse_2 reads this key for every item without a presence check, so it is set on every parsed
	 * comment, top-level ones included.
	 */
	public String getToCommentId() {
		return toCommentId;
	}
	
	
	
	public String getTransferId() {
		return transferId;
	}
	
	
	
	/**
	 * The duration is kept as the server's string; no unit or numeric conversion happens in this
	 * class.
	 */
	public String getVoiceLength() {
		return voiceLength;
	}
	
	
	
	public String getVoiceUrl() {
		return voiceUrl;
	}
	
	
	
	public void setComment(String comment) {
		this.comment = comment;
	}
	
	
	
	public void setCommentTimeConvert(String commentTimeConvert) {
		this.commentTimeConvert = commentTimeConvert;
	}
	
	
	
	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
	
	
	
	public void setReceiverId(String receiverId) {
		this.receiverId = receiverId;
	}
	
	
	
	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}
	
	
	
	public void setSenderId(String senderId) {
		this.senderId = senderId;
	}
	
	
	
	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}
	
	
	
	public void setSenderProtrait(String senderProtrait) {
		this.senderProtrait = senderProtrait;
	}
	
	
	
	public void setTcId(String tcId) {
		this.tcId = tcId;
	}
	
	
	
	public void setToCommentId(String toCommentId) {
		this.toCommentId = toCommentId;
	}
	
	
	
	public void setTransferId(String transferId) {
		this.transferId = transferId;
	}
	
	
	
	public void setVoiceLength(String voiceLength) {
		this.voiceLength = voiceLength;
	}
	
	
	
	public void setVoiceUrl(String voiceUrl) {
		this.voiceUrl = voiceUrl;
	}

}
