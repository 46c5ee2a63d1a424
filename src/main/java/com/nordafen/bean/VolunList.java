/*
 * Parses a volunteer-list reply into a list of Volunteer entries, a flag for whether the current
 * user is a volunteer, and a size reported by the server. parse forwards to parseVolunList. A
 * successful reply must contain "isVolunteer", "size", "ja" and five keys per array element; if
 * any is missing, the result is false with a fallback message.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VolunList extends BaseEntity{
	private List teerList=new ArrayList();
	/**
	 * This boxed Boolean stays null unless a successful reply sets it.
	 */
	private Boolean isVolunteer;
	/**
	 * 志愿者列表大小
	 */
	private int size;
	
	public static BaseEntity parse(String json){
		return parseVolunList(json);
	}
	
	public static VolunList parseVolunList(String json){
		// Prints the raw reply to standard output on every call.
		System.out.println("---------VolunList--------"+json);
		VolunList volun=new VolunList();
		try {
			if (!StringUtils.isBlank(json)) {
				JSONObject js = new JSONObject(json);
				boolean result=js.getBoolean("result");
				if (result) {
					// Only the exact lowercase string "yes" gives true; for example "YES" or
					// "true" give false.
					volun.setIsVolunteer("yes".equals(js.getString("isVolunteer")));
					
					// Taken from the server, not counted from "ja", so it can differ from
					// teerList.size().
					volun.setSize(js.getInt("size"));
					
					JSONArray ja=js.getJSONArray("ja");
					for(int i=0;i<ja.length();i++){
						JSONObject temp=ja.getJSONObject(i);
						Volunteer teer=new Volunteer();
						teer.setCreateDate(temp.getString("createDate"));
						teer.setIconUrl(temp.getString("iconUrl"));
						teer.setLatitude(temp.getDouble("latitude"));
						teer.setLongitude(temp.getDouble("longitude"));
						teer.setNickName(temp.getString("nickName"));
						volun.getTeerList().add(teer);
					}
				}
				volun.setResult(result);
				volun.setMessage(js.getString("message"));
			} else {
				volun.setResult(false);
				volun.setMessage("网络异常，请稍后重试");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			volun.setResult(false);
			volun.setMessage("网络异常，请稍后重试");
		}
		return volun;
	}

	public Boolean getIsVolunteer() {
		return isVolunteer;
	}

	public int getSize() {
		return size;
	}

	public List getTeerList() {
		return teerList;
	}

	public void setIsVolunteer(Boolean isVolunteer) {
		this.isVolunteer = isVolunteer;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setTeerList(List teerList) {
		this.teerList = teerList;
	}
	
	
}
