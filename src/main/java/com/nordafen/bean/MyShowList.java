/*
 * Builds a MyShowList from a JSON reply. When result is true it records the optional
 * showbgPhotoUrl and walks js, turning each entry of each nested ja array into a MyShow appended
 * to one flat list. Result and message are set afterwards for true and false replies alike; blank
 * input or a JSONException gives result false with a fixed retry message.
 */
package com.nordafen.bean;

import android.annotation.SuppressLint;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class MyShowList extends BaseEntity {

	private String showbgPhotoUrl;

	/**
	 * Raw list of MyShow objects in reply order; it is not sorted here even though MyShow is
	 * Comparable.
	 */
	List list = new ArrayList();

	public static BaseEntity parse(String str) {
		return parse_2(str);
	}

	@SuppressLint("SimpleDateFormat")
	public static MyShowList parse_2(String str) {
		MyShowList myShowList = new MyShowList();
		if (!StringUtils.isBlank(str)) {
			JSONObject jo;
			try {
				jo = new JSONObject(str);
				boolean result = jo.getBoolean("result");
				if (result) {
					if (jo.has("showbgPhotoUrl")) {
						myShowList.setShowbgPhotoUrl(jo
								.getString("showbgPhotoUrl"));
					}
					// getJSONArray throws when js is missing, so a true reply without js is
					// reported as a failure through the catch.
					JSONArray jA = jo.getJSONArray("js");
					if (jA != null && jA.length() != 0) {
						for (int i = 0; i < jA.length(); i++) {
							JSONObject joTmp = jA.getJSONObject(i);
							// Groups without ja are skipped instead of failing the parse.
							if (joTmp.has("ja")) {
								JSONArray ar = joTmp.getJSONArray("ja");
								for (int j = 0; j < ar.length(); j++) {
									JSONObject jt = ar.getJSONObject(j);
									MyShow myshow = new MyShow();
									myshow.setId(jt.getString("id"));
									if (jt.has("photoUrl")) {
										myshow.setShowPhotoUrl(jt
												.getString("photoUrl"));
									}
									myshow.setPhotoAddress(jt
											.getString("photoAddress"));
									myshow.setTitle(jt.getString("title"));
									// The time comes from uploadTimeConvert, which is the string
									// MyShow.compareTo parses.
									myshow.setPhotoTime(jt
											.getString("uploadTimeConvert"));
									myShowList.getList().add(myshow);
								}
							}
						}
					}
					
				}
				myShowList.setResult(result);
				myShowList.setMessage(jo.getString("message"));
			} catch (JSONException e) {
				// MyShow items added before the failing entry stay in the list.
				e.printStackTrace();
				myShowList.setResult(false);
				myShowList.setMessage("您的网络异常，请重试！");
			}

		} else {
			myShowList.setResult(false);
			myShowList.setMessage("您的网络异常，请重试！");
		}

		return myShowList;
	}

	public List getList() {
		return list;
	}

	public String getShowbgPhotoUrl() {
		return showbgPhotoUrl;
	}

	public void setList(List list) {
		this.list = list;
	}

	public void setShowbgPhotoUrl(String showbgPhotoUrl) {
		this.showbgPhotoUrl = showbgPhotoUrl;
	}

}
