/*
 * Plain holder for one entry with text, a position, a time, an id, the issuer's id, nickname and
 * icon url, optional voice url and length, a photo list and a nested ReturnCommTieBean. Like
 * TieBean, it has no parser and is filled only through its setters.
 */
package com.nordafen.bean;

import java.util.ArrayList;
import java.util.List;

public class TieCommonBean {
	private String content;
	private String commPos;
	private String createTime;
	private String id;
	private String issuerIconUrl;
	private String issuerId;
	private String issuerNickname;
	private String voiceLength;
	private String voiceUrl;
	/**
	 * Created empty, so getCommPhotos is non-null until setCommPhotos(null); the getter returns
	 * the live list, so adding to it changes this bean.
	 */
	private List commPhotos = new ArrayList();
	
	/**
	 * Stays null until setrComm is called, so readers must check it before use.
	 */
	private ReturnCommTieBean rComm;
	
	public List getCommPhotos() {
		return commPhotos;
	}
	public String getCommPos() {
		return commPos;
	}
	public String getContent() {
		return content;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getId() {
		return id;
	}
	public String getIssuerIconUrl() {
		return issuerIconUrl;
	}
	public String getIssuerId() {
		return issuerId;
	}
	public String getIssuerNickname() {
		return issuerNickname;
	}
	public String getVoiceLength() {
		return voiceLength;
	}
	public String getVoiceUrl() {
		return voiceUrl;
	}
	public ReturnCommTieBean getrComm() {
		return rComm;
	}
	public void setCommPhotos(List commPhotos) {
		this.commPhotos = commPhotos;
	}
	public void setCommPos(String commPos) {
		this.commPos = commPos;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIssuerIconUrl(String issuerIconUrl) {
		this.issuerIconUrl = issuerIconUrl;
	}
	public void setIssuerId(String issuerId) {
		this.issuerId = issuerId;
	}
	public void setIssuerNickname(String issuerNickname) {
		this.issuerNickname = issuerNickname;
	}
	public void setVoiceLength(String voiceLength) {
		this.voiceLength = voiceLength;
	}
	public void setVoiceUrl(String voiceUrl) {
		this.voiceUrl = voiceUrl;
	}
	public void setrComm(ReturnCommTieBean rComm) {
		this.rComm = rComm;
	}
	
	

}
