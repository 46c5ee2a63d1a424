/*
 * Parses a JSON response into a list of LostAgeInfo records plus the BaseEntity result and
 * message; parse only widens parse_2's return type. Blank input or any JSONException yields result
 * false and a fixed fallback message instead of null.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LostAgeInfoList extends BaseEntity {

	/**
	 * Raw List of LostAgeInfo objects; parse_2 appends through getAgeList, so it follows the order
	 * of the "ja" array.
	 */
	private List ageList = new ArrayList();

	public static BaseEntity parse(String str) {
		return parse_2(str);
	}

	public static LostAgeInfoList parse_2(String str) {
		System.out.println("-----------LostAgeInfoList----------" + str);
		LostAgeInfoList lostAgeList = new LostAgeInfoList();
		if (!StringUtils.isBlank(str)) {
			try {
				JSONObject jo = new JSONObject(str);
				boolean result = jo.getBoolean("result");
				if (result) {
					// Only the array itself is required here; every record key is checked with
					// has, so a record with none of them still adds an empty LostAgeInfo.
					JSONArray ja = jo.getJSONArray("ja");
					for (int i = 0; i < ja.length(); i++) {
						JSONObject jo1 = ja.getJSONObject(i);
						LostAgeInfo lostAge = new LostAgeInfo();
						if (jo1.has("id")) {
							lostAge.setId(jo1.getString("id"));
						}
						if (jo1.has("name")) {
							lostAge.setName(jo1.getString("name"));
						}
						if (jo1.has("sex")) {
							lostAge.setSex(jo1.getString("sex"));
						}
						if (jo1.has("height")) {
							lostAge.setHeight(jo1.getString("height"));
						}
						if (jo1.has("weight")) {
							lostAge.setWeight(jo1.getString("weight"));
						}
						if (jo1.has("lostTime")) {
							lostAge.setLostTime(jo1.getString("lostTime"));
						}
						if (jo1.has("lostAddress")) {
							lostAge.setLostAddress(jo1.getString("lostAddress"));
						}
						if (jo1.has("lostFeature")) {
							lostAge.setLostFeature(jo1.getString("lostFeature"));
						}
						if (jo1.has("isOfficial")) {
							lostAge.setIsOfficial(jo1.getString("isOfficial"));
						}
						if (jo1.has("isFound")) {
							lostAge.setIsFound(jo1.getString("isFound"));
						}
						if (jo1.has("age")) {
							lostAge.setAge(jo1.getString("age"));
						}
						if (jo1.has("photoUrl")) {
							lostAge.setPhotoUrl(jo1.getString("photoUrl"));
						}
						lostAgeList.getAgeList().add(lostAge);
					}
				}
				lostAgeList.setResult(result);
				// A missing "message" throws after the loop, so result is reset to false even
				// though the list is already filled.
				lostAgeList.setMessage(jo.getString("message"));
			} catch (JSONException e) {
				e.printStackTrace();
				lostAgeList.setResult(false);
				lostAgeList.setMessage("网络异常，请稍后重试");
			}
		} else {
			lostAgeList.setResult(false);
			lostAgeList.setMessage("网络异常，请稍后重试");
		}
		return lostAgeList;
	}

	public List getAgeList() {
		return ageList;
	}

	public void setAgeList(List ageList) {
		this.ageList = ageList;
	}

}
