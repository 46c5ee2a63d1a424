/*
 * Parses a JSON response into four integer counters plus the inherited result and message. parse
 * delegates to parse_2 and returns its object as a BaseEntity. The counters are read only when
 * "result" is true. Blank input or any JSON error yields result false with a fixed network-error
 * message.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RedPointBean extends BaseEntity {
	/**
	 * Set from the key "IsHasShowLoveUnread" with a capital I; the accessor pair is
	 * getIsHasShowLoveUnread and setIsHasShowLoveUnread.
	 */
	private int IsHasShowLoveUnread;
	private int commentSize;
	private int scheduleNum;
	private int hasBidPriceUnread;
	
	public static BaseEntity parse(String jsonStr) {
		return parse_2(jsonStr);
	}
	
	public static RedPointBean parse_2(String jsonStr){
		System.out.println("--------RedPointBean---------"+jsonStr);
		RedPointBean red = new RedPointBean();
		if (!StringUtils.isBlank(jsonStr)) {
			try {
				JSONObject object = new JSONObject(jsonStr);
				boolean tf = object.getBoolean("result");
				// Each counter key is optional and an absent one stays 0, so 0 means either a zero
				// count or a key that was not sent.
				if (tf) {
					if (object.has("IsHasShowLoveUnread")) {
						red.setIsHasShowLoveUnread(object.getInt("IsHasShowLoveUnread"));
					}
					if (object.has("commentSize")) {
						red.setCommentSize(object.getInt("commentSize"));
					}
					if (object.has("scheduleNum")) {
						red.setScheduleNum(object.getInt("scheduleNum"));
					}
					if (object.has("hasBidPriceUnread")) {
						red.setHasBidPriceUnread(object.getInt("hasBidPriceUnread"));
					}
				}
				// Read after the counters; a missing "message" throws, and the catch then sets
				// result false while any counters already read keep their values.
				red.setMessage(object.getString("message"));
				red.setResult(tf);
			} catch (JSONException e) {
				e.printStackTrace();
				red.setMessage("网络异常，请稍后重试");
				red.setResult(false);
			}
		}else{
			red.setMessage("网络异常，请稍后重试");
			red.setResult(false);
		}
		return red;
	}

	public int getCommentSize() {
		return commentSize;
	}

	public int getHasBidPriceUnread() {
		return hasBidPriceUnread;
	}

	public int getIsHasShowLoveUnread() {
		return IsHasShowLoveUnread;
	}

	public int getScheduleNum() {
		return scheduleNum;
	}

	public void setCommentSize(int commentSize) {
		this.commentSize = commentSize;
	}

	public void setHasBidPriceUnread(int hasBidPriceUnread) {
		this.hasBidPriceUnread = hasBidPriceUnread;
	}

	public void setIsHasShowLoveUnread(int isHasShowLoveUnread) {
		IsHasShowLoveUnread = isHasShowLoveUnread;
	}

	public void setScheduleNum(int scheduleNum) {
		this.scheduleNum = scheduleNum;
	}
	
	
}
