/*
 * Parses a reply that carries the user's mobile number and email. parse forwards to parseUserInfo,
 * which checks for blank input before the try; both failure paths set result false with the same
 * fallback message. On success both "mobile" and "email" are required. If "email" is missing, the
 * JSONException turns the object into a failure, but the mobile number already read stays set.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoBean extends BaseEntity{
	private String mobile;
	private String email;
	
	public static BaseEntity parse(String s){
		return parseUserInfo(s);
	}
	
	public static UserInfoBean parseUserInfo(String s){
		UserInfoBean userInfoBean=new UserInfoBean();
		if(!StringUtils.isBlank(s)){
			try {
				JSONObject js=new JSONObject(s);
				boolean result=js.getBoolean("result");
				if(result){
					userInfoBean.setMobile(js.getString("mobile"));
					userInfoBean.setEmail(js.getString("email"));
				}
				userInfoBean.setResult(result);
				userInfoBean.setMessage(js.getString("message"));
			} catch (JSONException e) {
				e.printStackTrace();
				userInfoBean.setResult(false);
				userInfoBean.setMessage("网络异常，请稍后重试");
			}
		}else{
			userInfoBean.setResult(false);
			userInfoBean.setMessage("网络异常，请稍后重试");
		}
		return userInfoBean;
	}

	public String getEmail() {
		return email;
	}

	public String getMobile() {
		return mobile;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	
}
