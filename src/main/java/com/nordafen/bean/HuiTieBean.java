/*
 * Holds one reply post as read by HuiTieList.parse_2: ids, type, text or voice content, the
 * comment it answers, and its floor number, exposed through getters and setters with no checks.
 */
package com.nordafen.bean;

//回帖
public class HuiTieBean {

	
	private String id;
	private String tieType;
	/**
	 * Set true only when the reply's isIssuer value is the exact string yes; any other value
	 * yields false.
	 */
	private boolean isIssuer;//回帖人是否为楼主
	private String commnet;
	private String voiceUrl;
	private String voiceLength;
	private String createTime;
	private String toComment;//被评论内容
	/**
	 * Stays null when the reply omits toCommentNickname, and tieTypeCode below behaves the same
	 * way; the parser requires the other string fields.
	 */
	private String toCommentNickname;
	private String toCommentId;//被评论ID
	
	/**
	 * Read with getInt and left at 0 until set.
	 */
	private int floor;
	private String tieTypeCode;
	
	
	public String getCommnet() {
		return commnet;
	}
	public String getCreateTime() {
		return createTime;
	}
	public int getFloor() {
		return floor;
	}
	public String getId() {
		return id;
	}
	public String getTieType() {
		return tieType;
	}
	public String getTieTypeCode() {
		return tieTypeCode;
	}
	public String getToComment() {
		return toComment;
	}
	public String getToCommentId() {
		return toCommentId;
	}
	public String getToCommentNickname() {
		return toCommentNickname;
	}
	public String getVoiceLength() {
		return voiceLength;
	}
	public String getVoiceUrl() {
		return voiceUrl;
	}
	
	/**
	 * The accessor is named isIssuer rather than getIsIssuer, and setIssuer is its pair.
	 */
	public boolean isIssuer() {
		return isIssuer;
	}
	public void setCommnet(String commnet) {
		this.commnet = commnet;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setFloor(int floor) {
		this.floor = floor;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIssuer(boolean isIssuer) {
		this.isIssuer = isIssuer;
	}
	public void setTieType(String tieType) {
		this.tieType = tieType;
	}
	public void setTieTypeCode(String tieTypeCode) {
		this.tieTypeCode = tieTypeCode;
	}
	public void setToComment(String toComment) {
		this.toComment = toComment;
	}
	public void setToCommentId(String toCommentId) {
		this.toCommentId = toCommentId;
	}
	public void setToCommentNickname(String toCommentNickname) {
		this.toCommentNickname = toCommentNickname;
	}
	public void setVoiceLength(String voiceLength) {
		this.voiceLength = voiceLength;
	}
	public void setVoiceUrl(String voiceUrl) {
		this.voiceUrl = voiceUrl;
	}
	
}
