/*
 * Turns a server JSON reply into a LostInfoList that holds one LostInfo per element of its "ja"
 * array, along with the result flag and message kept by BaseEntity. parse only forwards to
 * parseLostInfoList, which never throws. Blank input or any JSONException instead gives an
 * instance with result false and a fixed fallback message.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LostInfoList extends BaseEntity {
	/**
	 * Raw list of LostInfo items. The parser appends through getLostList, so this must start
	 * non-null.
	 */
	private List lostList = new ArrayList();

	public static BaseEntity parse(String json) {
		return parseLostInfoList(json);
	}

	public static LostInfoList parseLostInfoList(String json) {
		System.out.println("---------LostInfoList--------" + json);
		LostInfoList listlost = new LostInfoList();
		if (!StringUtils.isBlank(json)) {
			try {
				JSONObject obj = new JSONObject(json);
				boolean result = obj.getBoolean("result");
				if (result) {
					JSONArray ja = obj.getJSONArray("ja");
					// The keys read with getString and no has check (age, id, isEfficient,
					// lostAddress, lostName, sex, urls) are required. One missing key throws, and
					// the catch sets result false, yet entries added before it stay in the list.
					for (int i = 0; i < ja.length(); i++) {
						LostInfo lostinfo = new LostInfo();
						JSONObject o = ja.getJSONObject(i);
						lostinfo.setAge(o.getString("age"));
						if (o.has("createTime")) {
							lostinfo.setCreateTime(o.getString("createTime"));
						}
						if (o.has("lostFeature")) {
							lostinfo.setLostFeature(o.getString("lostFeature"));
						}
						if (o.has("lostTime")) {
							lostinfo.setLostTime(o.getString("lostTime"));
						}
						if (o.has("")) {

						}
						lostinfo.setId(o.getString("id"));
						lostinfo.setIsEfficient(o.getString("isEfficient"));
						lostinfo.setLostAddress(o.getString("lostAddress"));
						lostinfo.setLostName(o.getString("lostName"));
						lostinfo.setSex(o.getString("sex"));
						lostinfo.setUrls(o.getString("urls"));
						listlost.getLostList().add(lostinfo);
					}
				}
				listlost.setResult(result);
				listlost.setMessage(obj.getString("message"));
			} catch (JSONException e) {
				e.printStackTrace();
				listlost.setResult(false);
				listlost.setMessage("网络异常，请稍后重试");
			}
		} else {
			listlost.setResult(false);
			listlost.setMessage("网络异常，请稍后重试");
		}
		return listlost;
	}

	public List getLostList() {
		return lostList;
	}

	public void setLostList(List lostList) {
		this.lostList = lostList;
	}
	
	
}
