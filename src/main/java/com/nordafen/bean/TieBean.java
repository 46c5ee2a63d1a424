/*
 * Plain holder for one list entry with a nickname, title, type code, comment count, creation time,
 * id, flag, view number and two marker fields. It neither extends BaseEntity nor parses JSON, so
 * whatever builds it fills it through the setters.
 */
package com.nordafen.bean;

public class TieBean {
	private String nickName;
	private String title;
	private String tieTypeCode;
	/**
	 * The only int field; viewNum, hasPicture and isTopTie are plain strings, so callers compare
	 * or parse them themselves.
	 */
	private int commnetCount;
	private String createTime;
	private String id;
	private String tieFlag;
	private String viewNum;
	private String hasPicture;
	private String isTopTie;
	public int getCommnetCount() {
		return commnetCount;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getHasPicture() {
		return hasPicture;
	}
	public String getId() {
		return id;
	}
	public String getIsTopTie() {
		return isTopTie;
	}
	public String getNickName() {
		return nickName;
	}
	public String getTieFlag() {
		return tieFlag;
	}
	public String getTieTypeCode() {
		return tieTypeCode;
	}
	public String getTitle() {
		return title;
	}
	public String getViewNum() {
		return viewNum;
	}
	public void setCommnetCount(int commnetCount) {
		this.commnetCount = commnetCount;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setHasPicture(String hasPicture) {
		this.hasPicture = hasPicture;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIsTopTie(String isTopTie) {
		this.isTopTie = isTopTie;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setTieFlag(String tieFlag) {
		this.tieFlag = tieFlag;
	}
	public void setTieTypeCode(String tieTypeCode) {
		this.tieTypeCode = tieTypeCode;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setViewNum(String viewNum) {
		this.viewNum = viewNum;
	}
}
