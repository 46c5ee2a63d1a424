/*
 * Parses a JSON server reply into a plain result holder with a success flag, a message, one shared
 * value field and a few account fields. parse never throws: blank input or any JSON error yields
 * result false with a network-error message, and absent keys leave fields at their defaults.
 */
package com.nordafen.util;

import com.lidroid.xutils.db.annotation.Transient;

import java.io.Serializable;

import org.json.JSONObject;

public class BaseEntity implements Serializable {

	protected String value;
	
	@Transient
	protected String message;
	
	@Transient
	protected boolean result;
	
	protected String orderId;
	
	private boolean isVolunteer;
	
	private boolean isIssueLostInfo;
	
	private String lostYuyingId;
	
	
	/**
	 * 余额
	 */
	private String remainMoney;
	
	public boolean isIssueLostInfo() {
		return isIssueLostInfo;
	}

	public void setIssueLostInfo(boolean isIssueLostInfo) {
		this.isIssueLostInfo = isIssueLostInfo;
	}

	public String getRemainMoney() {
		return remainMoney;
	}

	public void setRemainMoney(String remainMoney) {
		this.remainMoney = remainMoney;
	}

	/**
	 * Each key is read on its own, so a reply may set any subset of fields.
	 */
	public static BaseEntity parse(String jsonStr) {
		System.out.println("--------BaseEntity---------"+jsonStr);
		BaseEntity entity = new BaseEntity();
		if (StringUtils.isBlank(jsonStr)) {
			entity.setResult(false);
			entity.setMessage("您的网络异常，请重试");
			return entity;
		}
		try {
			JSONObject obj = new JSONObject(jsonStr);
			if (obj.has("result")) {
				entity.setResult(obj.getBoolean("result"));
			}
			if (obj.has("message")) {
				entity.setMessage(obj.getString("message"));
			}
			if (obj.has("id")) {
				entity.setValue(obj.getString("id"));
			}
			
			if(obj.has("id1")){
				entity.setLostYuyingId(obj.getString("id1"));
			}
			
			// id, iconUrl, donateUserCount and size all write value; the last one present wins, so
			// a reply with both id and size keeps size.
			if (obj.has("iconUrl")) {
				entity.setValue(obj.getString("iconUrl"));
			}
			if (obj.has("donateUserCount")) {
				entity.setValue(obj.getString("donateUserCount"));
			}
			if(obj.has("size")){
				entity.setValue(obj.getString("size"));
			}
			if(obj.has("remainMoney")){
				entity.setRemainMoney(obj.getString("remainMoney"));
			}
			if(obj.has("orderId")){
				entity.setOrderId(obj.getString("orderId"));
			}
			if(obj.has("isVolunteer")){
				// getBoolean throws if the value is not a boolean; the catch then marks the whole
				// parse failed, but fields already set stay.
				entity.setVolunteer(obj.getBoolean("isVolunteer"));
			}
			if(obj.has("isIssueLostInfo")){
				// Only the exact string "yes" sets true; any other text, including "YES", sets
				// false.
				entity.setIssueLostInfo("yes".equals(obj.getString("isIssueLostInfo"))?true:false);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// This overwrites any server message already read.
			entity.setResult(false);
			entity.setMessage("您的网络异常，请重试");
		}

		return entity;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public boolean isVolunteer() {
		return isVolunteer;
	}

	public void setVolunteer(boolean isVolunteer) {
		this.isVolunteer = isVolunteer;
	}

	public String getLostYuyingId() {
		return lostYuyingId;
	}

	public void setLostYuyingId(String lostYuyingId) {
		this.lostYuyingId = lostYuyingId;
	}
	

}
