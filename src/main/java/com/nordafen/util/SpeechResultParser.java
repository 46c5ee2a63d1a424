/*
 * Joins the "w" text of the first "cw" entry in each "ws" item. For example,
 * {"ws":[{"cw":[{"w":"ab"}]},{"cw":[{"w":"c"}]}]} gives "abc".
 */
package com.nordafen.util;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SpeechResultParser {

	/**
	 * 解析JSON结果，拼接ws中每项第一个cw的w字段
	 * @param results
	 */
	public static String extractWords(String results) {
		StringBuffer ret = new StringBuffer();
		try {
			JSONTokener tokener = new JSONTokener(results);
			JSONObject jobj = new JSONObject(tokener);
			JSONArray jArray = jobj.getJSONArray("ws");
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject jsonObj = jArray.getJSONObject(i);
				JSONArray jArray2 = jsonObj.getJSONArray("cw");
				JSONObject jsonObj2 = jArray2.getJSONObject(0);
				String word = jsonObj2.getString("w");
				ret.append(word);
			}
		} catch (Exception e) {
			// Any parse error ends the loop; the words gathered so far are returned, possibly "".
			e.printStackTrace();
		}
		return ret.toString();
	}
}
