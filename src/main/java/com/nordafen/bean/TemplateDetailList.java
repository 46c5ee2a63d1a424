/*
 * Parses a response whose detailList array becomes TemplateDetail objects in lDetails, in array
 * order. When result is true, detailList and all six keys of each element are required; a missing
 * one throws JSONException, which sets result false with a shorter retry message.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TemplateDetailList extends BaseEntity {
	/**
	 * Raw list of TemplateDetail, created empty so callers get a non-null list even on failure.
	 */
	List lDetails = new ArrayList();

	public TemplateDetailList() {
	}

	public static BaseEntity parse(String s) {
		return parse_2(s);
	}

	public static TemplateDetailList parse_2(String json) {
		TemplateDetailList info = null;
		info = new TemplateDetailList();
		if (!StringUtils.isBlank(json)) {
			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject(json);
				boolean result = jsonObject.getBoolean("result");
				if (result) {
					JSONArray detailList = jsonObject
							.getJSONArray("detailList");
					for (int i = 0; i < detailList.length(); i++) {
						JSONObject obj = detailList.getJSONObject(i);
						TemplateDetail detail = new TemplateDetail();
						detail.setDetailId(obj.getString("detailId"));
						detail.setCategoryName(obj.getString("categoryName"));
						detail.setCategoryType(obj.getString("categoryType"));
						detail.setFirstLetter(obj.getString("firstLetter"));
						detail.setNamePinyin(obj.getString("namePinyin"));
						detail.setUseNum(obj.getString("useNum"));
						info.getlDetails().add(detail);
					}

				}
				info.setResult(result);
				// Unlike the other parsers, message is optional here; when the key is absent
				// setMessage is simply not called.
				if(jsonObject.has("message"))
				info.setMessage(jsonObject.getString("message"));
			} catch (JSONException e) {
				e.printStackTrace();
				info.setResult(false);
				info.setMessage("网络异常，请重试!");
			}
		} else {
			info.setResult(false);
			info.setMessage("网络异常，请重试!");
		}
		return info;
	}

	public List getlDetails() {
		return lDetails;
	}

	public void setlDetails(List lDetails) {
		this.lDetails = lDetails;
	}

}
