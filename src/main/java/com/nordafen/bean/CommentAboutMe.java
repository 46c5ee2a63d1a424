/*
 * Holds one comment that concerns the current user. It stores the comment's own id, the photo it
 * refers to, text, time, sender and receiver details, an optional voice recording and the comment
 * it replies to. Every value is kept as a string. CommentAboutMeList.parse_2 fills these fields
 * from a JSON element, reading some of them from keys whose names differ from the field names.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;

/**
 * 关于我的评论的实体类
 */
public class CommentAboutMe extends BaseEntity {
	/**
	 * Identifier of this comment itself, taken from the element's "id" key.
	 */
	private String id;
	// 所评论的id
	private String showPhotoId;
	// 评论所关于的图片
	private String showPhotoUrl;
	// 评论内容
	private String comment;
	// 评论时间
	private String commentTime;
	// 评论者的名字
	private String senderName;
	// 评论者的头像
	private String senderIconUrl;
	// 被评论者的名字
	private String receiverName;
	/**
	 * Identifier of the commenter, taken from the "senderId" key.
	 */
	private String senderId;
	// 语音地址
	private String voliceUrl;
	// 语音长度
	private String voliceLength;
	// 回复谁的评论
	private String toCommentId;

	public String getComment() {
		return comment;
	}

	/**
	 * Holds the text parsed from the "commentTimeCovert" key; it is not converted to a date here.
	 */
	public String getCommentTime() {
		return commentTime;
	}

	public String getId() {
		return id;
	}

	public String getReceiverName() {
		return receiverName;
	}

	public String getSenderIconUrl() {
		return senderIconUrl;
	}

	public String getSenderId() {
		return senderId;
	}

	public String getSenderName() {
		return senderName;
	}

	public String getShowPhotoId() {
		return showPhotoId;
	}

	public String getShowPhotoUrl() {
		return showPhotoUrl;
	}

	public String getToCommentId() {
		return toCommentId;
	}

	/**
	 * Length as received in the "voiceLength" key; stays a string and is not checked as a number.
	 */
	public String getVoliceLength() {
		return voliceLength;
	}

	/**
	 * Filled from the "voiceUrl" key, although the field and accessors are spelled "volice".
	 */
	public String getVoliceUrl() {
		return voliceUrl;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setCommentTime(String commentTime) {
		this.commentTime = commentTime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}

	public void setSenderIconUrl(String senderIconUrl) {
		this.senderIconUrl = senderIconUrl;
	}

	public void setSenderId(String senderId) {
		this.senderId = senderId;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public void setShowPhotoId(String showPhotoId) {
		this.showPhotoId = showPhotoId;
	}

	public void setShowPhotoUrl(String showPhotoUrl) {
		this.showPhotoUrl = showPhotoUrl;
	}

	public void setToCommentId(String toCommentId) {
		this.toCommentId = toCommentId;
	}

	public void setVoliceLength(String voliceLength) {
		this.voliceLength = voliceLength;
	}

	public void setVoliceUrl(String voliceUrl) {
		this.voliceUrl = voliceUrl;
	}
}
