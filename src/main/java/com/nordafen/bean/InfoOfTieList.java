/*
 * Converts a JSON response string into a list of InfoOfTieBean entries plus the result flag and
 * message kept by BaseEntity. parse only widens parse_2's return type. parse_2 fills a fresh
 * instance and never returns null. Blank or malformed input is reported through result false and a
 * fixed fallback message.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InfoOfTieList extends BaseEntity {

	/**
	 * Raw List of InfoOfTieBean objects; parse_2 appends through getInfoList, so entries keep the
	 * order of the "ja" array.
	 */
	private List infoList = new ArrayList();

	public List getInfoList() {
		return infoList;
	}

	public void setInfoList(List infoList) {
		this.infoList = infoList;
	}

	public static BaseEntity parse(String str) {
		return parse_2(str);
	}

	public static InfoOfTieList parse_2(String str) {
		System.out.println("---------InfoOfTieList--------" + str);
		InfoOfTieList infoOfTieList = new InfoOfTieList();
		if (!StringUtils.isBlank(str)) {
			try {
				JSONObject jo = new JSONObject(str);
				// getBoolean throws JSONException when "result" is absent, so such a response ends
				// in the catch branch.
				boolean result = jo.getBoolean("result");
				if (result) {
					JSONArray ja = jo.getJSONArray("ja");
					for (int i = 0; i < ja.length(); i++) {
						JSONObject jo1 = ja.getJSONObject(i);
						InfoOfTieBean infoOfTieBean = new InfoOfTieBean();
						infoOfTieBean.setId(jo1.getString("id"));
						infoOfTieBean.setTieType(jo1.getString("tieType"));
						// Only the exact string "yes" marks the entry as the issuer; "Yes", "true"
						// or any other value gives false.
						String isIssuer = jo1.getString("isIssuer");
						if ("yes".equals(isIssuer)) {
							infoOfTieBean.setIssuer(true);
						} else {
							infoOfTieBean.setIssuer(false);
						}
						infoOfTieBean.setCommnet(jo1.getString("commnet"));
						infoOfTieBean.setVoiceUrl(jo1.getString("voiceUrl"));
						infoOfTieBean.setVoiceLength(jo1
								.getString("voiceLength"));
						infoOfTieBean.setCreateTime(jo1.getString("createTime"));
						infoOfTieBean.setToComment(jo1.getString("toComment"));
						infoOfTieBean.setToCommentNickname(jo1
								.getString("toCommentNickname"));
						infoOfTieBean.setFloor(jo1.getInt("floor"));
						infoOfTieBean.setToCommentId(jo1
								.getString("toCommentId"));
						infoOfTieBean.setCommentNickName(jo1
								.getString("commentNickName"));
						infoOfTieBean.setCommentIconUrl(jo1
								.getString("commentIconUrl"));
						// tieTypeCode is the only optional key; any other key missing above throws
						// and abandons the rest of the array.
						if (jo1.has("tieTypeCode")) {
							infoOfTieBean.setTieTypeCode(jo1
									.getString("tieTypeCode"));
						}
						infoOfTieList.getInfoList().add(infoOfTieBean);
					}
				}
				infoOfTieList.setResult(result);
				// Read after the loop, so a missing "message" sends control to the catch, which
				// sets result back to false while beans already added stay in the list.
				infoOfTieList.setMessage(jo.getString("message"));
			} catch (JSONException e) {
				e.printStackTrace();
				infoOfTieList.setResult(false);
				infoOfTieList.setMessage("网络异常，稍后重试");
			}
		} else {
			infoOfTieList.setResult(false);
			infoOfTieList.setMessage("网络异常，稍后重试");
		}
		return infoOfTieList;
	}

}
