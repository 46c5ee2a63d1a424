/*
 * Holds one comment on a post: its id, type and code, issuer flag, text or voice content, creation
 * time, the comment it answers with that comment's nickname and id, a floor number, and the
 * commenter's icon URL and nickname. It has only getters and setters, with no checks.
 */
package com.nordafen.bean;

public class InfoOfTieBean {
	
	/**
	 * All String fields start null, and they change only through their setters.
	 */
	private String id;
	private String tieType;
	private String tieTypeCode;
	/**
	 * A boolean defaulting to false, read through isIssuer() and written through setIssuer()
	 * rather than get/set names that match the field.
	 */
	private boolean isIssuer;
	private String commnet;//评论内容
	private String voiceUrl;
	/**
	 * voiceLength and createTime are kept as text; nothing here parses or validates them.
	 */
	private String voiceLength;
	private String createTime;
	private String toComment;//被评论内容
	private String toCommentNickname;//被评论人昵称
	private String toCommentId;//被评论ID
	/**
	 * A primitive int, so it is 0 until set rather than null.
	 */
	private int floor;
	
	/**
	 * The commenter's details are separate from toCommentNickname, which names the person being
	 * answered.
	 */
	private String commentIconUrl;//评论人头像Url
	private String commentNickName;//评论人昵称
	
	
	public String getCommentIconUrl() {
		return commentIconUrl;
	}
	public String getCommentNickName() {
		return commentNickName;
	}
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
	public boolean isIssuer() {
		return isIssuer;
	}
	public void setCommentIconUrl(String commentIconUrl) {
		this.commentIconUrl = commentIconUrl;
	}
	public void setCommentNickName(String commentNickName) {
		this.commentNickName = commentNickName;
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
