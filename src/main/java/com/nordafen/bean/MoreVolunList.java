/*
 * Parses a JSON reply into a MoreVolunList whose single list mixes items from two optional arrays,
 * "jaVolunteers" and then "jaDonateProjects". Each element is mapped to a MoreVolunBean with the
 * same four optional fields. parse forwards to parseMoreVolunList, which reports blank input or
 * any JSONException as result false with a fixed fallback message.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreVolunList extends BaseEntity {
	/**
	 * Raw list of MoreVolunBean. Nothing in a bean records which array it came from; only its
	 * position does.
	 */
	private List volunBeans = new ArrayList();

	public static BaseEntity parse(String json) {
		return parseMoreVolunList(json);
	}

	public static MoreVolunList parseMoreVolunList(String json) {
		System.out.println("--------MoreVolunList---------" + json);
		MoreVolunList more = new MoreVolunList();
		if(!StringUtils.isBlank(json)){
			try {
				JSONObject jsonObj = new JSONObject(json);
				boolean result = jsonObj.getBoolean("result");
				if (result) {
					// 志愿活动
					if(jsonObj.has("jaVolunteers")){
						JSONArray volunArray = jsonObj
								.getJSONArray("jaVolunteers");
						for (int i = 0; i < volunArray.length(); i++) {
							MoreVolunBean moreVoluBean = new MoreVolunBean();
							JSONObject volunObj = volunArray.getJSONObject(i);
							if (volunObj.has("content")) {
								moreVoluBean.setContent(volunObj
										.getString("content"));
							}
							if (volunObj.has("id")) {
								moreVoluBean.setId(volunObj.getString("id"));
							}
							if (volunObj.has("photoUrl")) {
								moreVoluBean.setPhotoUrl(volunObj
										.getString("photoUrl"));
							}
							if (volunObj.has("title")) {
								moreVoluBean.setTitle(volunObj.getString("title"));
							}
							more.getVolunBeans().add(moreVoluBean);
						}
					}
					// 公益捐助活动
					if (jsonObj.has("jaDonateProjects")) {
						JSONArray finAidArray = jsonObj
								.getJSONArray("jaDonateProjects");
						// These are appended after every volunteer entry, so with 3 volunteers and
						// 2 projects the projects sit at indexes 3 and 4.
						for (int i = 0; i < finAidArray.length(); i++) {
							MoreVolunBean moreVoluBean = new MoreVolunBean();
							JSONObject finAidObj = finAidArray.getJSONObject(i);
							if (finAidObj.has("content")) {
								moreVoluBean.setContent(finAidObj
										.getString("content"));
							}
							if (finAidObj.has("id")) {
								moreVoluBean.setId(finAidObj.getString("id"));
							}
							if (finAidObj.has("photoUrl")) {
								moreVoluBean.setPhotoUrl(finAidObj
										.getString("photoUrl"));
							}
							if (finAidObj.has("title")) {
								moreVoluBean.setTitle(finAidObj.getString("title"));
							}
							more.getVolunBeans().add(moreVoluBean);
						}
					}
				}
				// A missing "message" key still fails the whole parse here and leaves result
				// false.
				more.setResult(result);
				more.setMessage(jsonObj.getString("message"));
			} catch (JSONException e) {
				e.printStackTrace();
				more.setResult(false);
				more.setMessage("网络异常，请稍后重试");
			}
		}else{
			more.setResult(false);
			more.setMessage("网络异常，请稍后重试");
		}
		return more;
	}

	public List getVolunBeans() {
		return volunBeans;
	}

	public void setVolunBeans(List volunBeans) {
		this.volunBeans = volunBeans;
	}
	
}
