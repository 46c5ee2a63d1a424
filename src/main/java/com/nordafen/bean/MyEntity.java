/*
 * Parses a small JSON reply into three strings: result, message and the categoryId value kept as
 * entity. Each key is optional and stays null when missing; blank or malformed input sets result
 * to the text "false" with a fixed retry message.
 */
package com.nordafen.bean;

import com.nordafen.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MyEntity {

	/**
	 * Held as text rather than a boolean; failures store the literal "false".
	 */
	private String result;

	private String message;

	/**
	 * Holds the categoryId value from the reply, or null when the reply had none.
	 */
	private String entity;

	public static MyEntity parse(String str) {
		System.out.println("----------MyEntity--------------" + str);
		MyEntity myEntity = new MyEntity();
		if (!StringUtils.isBlank(str)) {
			JSONObject jo;
			try {
				jo = new JSONObject(str);
				if (jo.has("result")) {
					myEntity.setResult(jo.getString("result"));
				}
				if (jo.has("message")) {
					myEntity.setMessage(jo.getString("message"));
				}
				if(jo.has("categoryId")){
					myEntity.setEntity(jo.getString("categoryId"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				myEntity.setResult("false");
				myEntity.setMessage("您的网络异常，请重试!");
			}
		} else {
			myEntity.setResult("false");
			myEntity.setMessage("您的网络异常，请重试!");
		}

		return myEntity;
	}

	public String getEntity() {
		return entity;
	}

	public void setEntity(String entity) {
		this.entity = entity;
	}

	public String getMessage() {
		return message;
	}

	public String getResult() {
		return result;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setResult(String result) {
		this.result = result;
	}

}
