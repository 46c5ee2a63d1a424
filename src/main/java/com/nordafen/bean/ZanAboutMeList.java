/*
 * Parses a reply whose "scJA" array becomes a list of ZanAboutMe entries; parse forwards to
 * parseZanAboutMeList. Both the array and every key inside an element are optional. A successful
 * reply without "scJA" therefore gives an empty list, and an element that lacks a key leaves that
 * field null. Only "result" and "message" are required, and if either is missing the result is
 * false with a fixed retry message.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZanAboutMeList extends BaseEntity{
	/**
	 * Package-private raw list of ZanAboutMe, created empty so getList returns null only if
	 * setList was given null.
	 */
	List list=new ArrayList();
	
	public static BaseEntity parse(String json){
		return parseZanAboutMeList(json);
	}
	
	public static ZanAboutMeList parseZanAboutMeList(String json){
		ZanAboutMeList zanAboutMeList=new ZanAboutMeList();
		try {
			if (!StringUtils.isBlank(json)) {
				JSONObject js = new JSONObject(json);
				boolean result=js.getBoolean("result");
				if (result) {
					if(js.has("scJA")){
						JSONArray scJA=js.getJSONArray("scJA");
						for (int i = 0; i < scJA.length(); i++) {
							JSONObject temp=scJA.getJSONObject(i);
							ZanAboutMe zanAboutMe=new ZanAboutMe();
							if(temp.has("id"))
							  zanAboutMe.setId(temp.getString("id"));
							if(temp.has("showPhotoUrl"))
							  zanAboutMe.setShowPhotoUrl(temp.getString("showPhotoUrl"));
							if(temp.has("showPhotoId"))
							  zanAboutMe.setShowPhotoId(temp.getString("showPhotoId"));
							if(temp.has("loverId"))
							  zanAboutMe.setLoverId(temp.getString("loverId"));
							if(temp.has("loverName"))
							  zanAboutMe.setLoverName(temp.getString("loverName"));
							if(temp.has("loverIconUrl"))
							  zanAboutMe.setLoverIconUrl(temp.getString("loverIconUrl"));
							if(temp.has("loveTimeConvert"))
							  zanAboutMe.setLoveTimeConvert(temp.getString("loveTimeConvert"));
							if(temp.has("userId"))
							  zanAboutMe.setUserId(temp.getString("userId"));
							if(temp.has("userName"))
							  zanAboutMe.setUserName(temp.getString("userName"));
						    if(temp.has("userIconUrl"))
							  zanAboutMe.setUserHead(temp.getString("userIconUrl"));
						    // Each array element adds exactly one entry, even when it has none of
						    // the listed keys, so the list size equals the length of scJA.
						    zanAboutMeList.getList().add(zanAboutMe);
						}
					}
				}
				zanAboutMeList.setResult(result);
				// Copied whatever the result, so a failure reported by the server still carries
				// its own message.
				zanAboutMeList.setMessage(js.getString("message"));
			} else {
				zanAboutMeList.setResult(false);
				zanAboutMeList.setMessage("网络异常，请重试！");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			zanAboutMeList.setResult(false);
			zanAboutMeList.setMessage("网络异常，请重试！");
		}
		return zanAboutMeList;
	}

	public List getList() {
		return list;
	}

	public void setList(List list) {
		this.list = list;
	}
	
}
