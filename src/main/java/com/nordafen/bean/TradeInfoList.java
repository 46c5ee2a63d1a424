/*
 * Turns a chat-list JSON response into a list of TradeInfo, one per entry of the "ja" array, in
 * array order. Every key inside an entry is optional and checked with has(). The "ja" array itself
 * is required when result is true. Blank input or any JSONException gives result false and a fixed
 * message.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TradeInfoList extends BaseEntity {
	/**
	 * 与发布者的聊天信息集合
	 */
	private List tInfos = new ArrayList();

	/**
	 * Returns the same object as parse_2, typed as BaseEntity.
	 */
	public static BaseEntity parse(String jsonStr) {
		return parse_2(jsonStr);
	}

	public static TradeInfoList parse_2(String jsonStr) {
		// Prints the raw response to standard output on every call.
		System.out.println("-----------TradeInfoList------------" + jsonStr);
		TradeInfoList info = new TradeInfoList();
		if (!StringUtils.isBlank(jsonStr)) {
			try {
				JSONObject jo = new JSONObject(jsonStr);
				boolean result = jo.getBoolean("result");
				if (result) {
					// Unlike TieList, this array is required: a successful response without "ja"
					// throws, and the catch block turns result false.
					JSONArray ja = jo.getJSONArray("ja");
					for (int i = 0; i < ja.length(); i++) {
						JSONObject jsonObject = ja.getJSONObject(i);
						TradeInfo traInfo = new TradeInfo();
						if (jsonObject.has("id")) {
							traInfo.setId(jsonObject.getString("id"));
						}
						if (jsonObject.has("pid")) {
							traInfo.setPid(jsonObject.getString("pid"));
						}
						if (jsonObject.has("transferId")) {
							traInfo.setTransferId(jsonObject
									.getString("transferId"));
						}
						if (jsonObject.has("chartId")) {
							traInfo.setChartId(jsonObject.getString("chartId"));
						}
						if (jsonObject.has("chartReceiver")) {
							traInfo.setChartReceiver(jsonObject
									.getString("chartReceiver"));
						}
						if (jsonObject.has("chatContent")) {
							traInfo.setChatContent(jsonObject
									.getString("chatContent"));
						}
						if (jsonObject.has("price")) {
							traInfo.setPrice(jsonObject.getString("price"));
						}
						if (jsonObject.has("rgid")) {
							traInfo.setRgid(jsonObject.getString("rgid"));
						}
						if (jsonObject.has("chatorType")) {
							traInfo.setChatorType(jsonObject
									.getString("chatorType"));
						}
						if (jsonObject.has("chatTime")) {
							traInfo.setChatTime(jsonObject
									.getString("chatTime"));
						}
						if (jsonObject.has("chatTimeCovert")) {
							traInfo.setChatTimeCovert(jsonObject
									.getString("chatTimeCovert"));
						}
						if (jsonObject.has("nickName")) {
							traInfo.setNickName(jsonObject
									.getString("nickName"));
						}
						if (jsonObject.has("iconUrl")) {
							traInfo.setIconUrl(jsonObject.getString("iconUrl"));
						}
						// Read as an int, so a value that cannot be converted fails the whole
						// parse, while an absent key leaves count at 0.
						if (jsonObject.has("count")) {
							traInfo.setCount(jsonObject.getInt("count"));
						}
						info.gettInfos().add(traInfo);
					}
				}
				// Set only after the loop finishes; a failure partway through leaves earlier
				// TradeInfo items in the list with result false.
				info.setResult(result);
				info.setMessage(jo.getString("message"));
			} catch (JSONException e) {
				e.printStackTrace();
				info.setResult(false);
				info.setMessage("网络异常，请稍后重试");
			}
		} else {
			info.setResult(false);
			info.setMessage("网络异常，请稍后重试");
		}
		return info;
	}

	/**
	 * Returns the live list, so callers that add to or clear it change this object.
	 */
	public List gettInfos() {
		return tInfos;
	}

	/**
	 * Replaces the list reference; passing null makes gettInfos return null.
	 */
	public void settInfos(List tInfos) {
		this.tInfos = tInfos;
	}

}
