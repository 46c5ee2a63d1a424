package com.nordafen.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads single values out of a JSON reply.
 */
public class CompReader {

	/**
	 * The value of key in the JSON object text json: a String as it is, an object or array as its
	 * JSON text (ready for Gson). Gives "" when json is blank, is not an object, or lacks key.
	 */
	public static String getJsonValue(String json, String key) {
		if (StringUtils.isBlank(json)) {
			return "";
		}
		try {
			JSONObject jo = new JSONObject(json);
			if (!jo.has(key) || jo.isNull(key)) {
				return "";
			}
			return jo.get(key).toString();
		} catch (JSONException e) {
			e.printStackTrace();
			return "";
		}
	}
}
