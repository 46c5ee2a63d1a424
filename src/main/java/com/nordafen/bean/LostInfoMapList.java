/*
 * Parses a server JSON reply into a LostInfoMapList whose list holds one LostInfoBean per element
 * of the "ja" array, with the BaseEntity result flag and message set alongside. parse simply
 * forwards to parseLostInfoMapList. Blank input, a missing result key or any other JSONException
 * gives an instance with result false and a fixed fallback message instead of an exception.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LostInfoMapList extends BaseEntity{
	/**
	 * Raw list of LostInfoBean items, filled in array order by the parser.
	 */
	private List infoList = new ArrayList();

	public static BaseEntity parse(String json) {
		return parseLostInfoMapList(json);
	}

	public static LostInfoMapList parseLostInfoMapList(String json) {
		System.out.println("--------LostInfoMapList---------" + json);
		LostInfoMapList infoMapList = new LostInfoMapList();
		if(!StringUtils.isBlank(json)){
			try {
				JSONObject jsonObj = new JSONObject(json);
				boolean result = jsonObj.getBoolean("result");
				if (result) {
					JSONArray ja = jsonObj.getJSONArray("ja");
					// Every key here is guarded by has, so an element with none of them still adds
					// a bean with all fields unset. latitude and longitude go through getDouble,
					// so a value that is not a number throws and ends the loop in the catch.
					for (int i = 0; i < ja.length(); i++) {
						JSONObject o = ja.getJSONObject(i);
						LostInfoBean lostInfoBean = new LostInfoBean();
						if(o.has("age")){
							lostInfoBean.setAge(o.getString("age"));
						}
						if(o.has("height")){
							lostInfoBean.setHeight(o.getString("height"));
						}
						if(o.has("id")){
							lostInfoBean.setId(o.getString("id"));
						}
						if(o.has("latitude")){
							lostInfoBean.setLatitude(o.getDouble("latitude"));
						}
						if(o.has("longitude")){
							lostInfoBean.setLongitude(o.getDouble("longitude"));
						}
						if(o.has("lostTime")){
							lostInfoBean.setLostTime(o.getString("lostTime"));
						}
						if(o.has("name")){
							lostInfoBean.setName(o.getString("name"));
						}
						if(o.has("photoUrl")){
							lostInfoBean.setPhotoUrl(o.getString("photoUrl"));
						}
						if(o.has("isOfficial")){
							lostInfoBean.setIsOfficial(o.getString("isOfficial"));
						}
						if(o.has("sex")){
							lostInfoBean.setSex(o.getString("sex"));
						}
						if(o.has("weight")){
							lostInfoBean.setWeight(o.getString("weight"));
						}
						infoMapList.getInfoList().add(lostInfoBean);
					}
				}
				// This runs only after the loop. If "message" is absent, the catch turns result
				// back to false even though the list is already filled.
				infoMapList.setResult(result);
				infoMapList.setMessage(jsonObj.getString("message"));
			} catch (JSONException e) {
				e.printStackTrace();
				infoMapList.setResult(false);
				infoMapList.setMessage("网络异常，请稍后重试");
			}
		}else{
			infoMapList.setResult(false);
			infoMapList.setMessage("网络异常，请稍后重试");
		}
		return infoMapList;
	}

	public List getInfoList() {
		return infoList;
	}

	public void setInfoList(List infoList) {
		this.infoList = infoList;
	}
	
}
