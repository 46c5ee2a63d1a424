/*
 * Turns a JSON response string into an AboutTieBean carrying title, introduction, rules, name,
 * photo URL and post count, plus the inherited result flag and message. parse delegates to
 * parse_2. The six detail fields are read only when "result" is true. Blank input or any JSON
 * error yields result false with a fixed retry message instead of an exception.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutTieBean extends BaseEntity {
	/**
	 * 标题
	 */
	private String title;
	/**
	 * 简介
	 */
	private String introduction;
	/**
	 * 规则
	 */
	private String rules;
	/**
	 * 名称
	 */
	private String name;
	/**
	 * 图像
	 */
	private String photoUrl;
	/**
	 * 贴子数
	 */
	private int tieCount;

	/**
	 * Returns the same object as parse_2, typed as BaseEntity for callers that handle parsers
	 * generically.
	 */
	public static BaseEntity parse(String str) {
		return parse_2(str);
	}

	public static AboutTieBean parse_2(String str) {

		System.out.println("------AboutTieBean-------" + str);

		AboutTieBean entity = new AboutTieBean();

		// isBlank also treats the literal text "null" as blank, so that input takes the failure
		// branch.
		if (!StringUtils.isBlank(str)) {
			try {

				JSONObject obj = new JSONObject(str);
				boolean result = obj.getBoolean("result");
				if (result) {
					// getString and getInt throw when a key is absent, so a successful response
					// missing any of these six keys falls into the catch; fields already set stay
					// on the entity.
					entity.setTitle(obj.getString("title"));
					entity.setIntroduction( obj.getString("introduction"));
					entity.setRules( obj.getString("rules"));
					entity.setName(obj.getString("name"));
					entity.setPhotoUrl(obj.getString("photoUrl"));
					entity.setTieCount(obj.getInt("tieCount"));
				}

				// Set only after the detail block, so a throw inside it skips this line and the
				// catch records false.
				entity.setResult(result);
				// "message" is required even on success; if it is missing, the catch overwrites
				// the true just stored with false.
				entity.setMessage(obj.getString("message"));

			} catch (JSONException e) {
				e.printStackTrace();
				entity.setResult(false);
				entity.setMessage("网络异常，请稍后重试");
			}
		} else {
			entity.setResult(false);
			entity.setMessage("网络异常，请稍后重试");
		}

		return entity;
	}



	public String getIntroduction() {
		return introduction;
	}

	public String getName() {
		return name;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public String getRules() {
		return rules;
	}

	public int getTieCount() {
		return tieCount;
	}

	public String getTitle() {
		return title;
	}
	
	

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public void setRules(String rules) {
		this.rules = rules;
	}

	public void setTieCount(int tieCount) {
		this.tieCount = tieCount;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	
}
