/*
 * Parses a server reply into an account's email, mobile number, mobile area code and user name,
 * with the outcome in the inherited result and message. parse forwards to parseSecurityBean for
 * BaseEntity callers.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SecurityBean extends BaseEntity{

	private String email;
	private String mobile;
	private String userName;
	private String mobileAreaNo;
	   
	public static BaseEntity parse(String json) {
		return parseSecurityBean(json);
	}

	/**
	 * Never returns null. A blank reply skips parsing and reports failure.
	 */
	public static  SecurityBean parseSecurityBean(String json){
		SecurityBean sb=new SecurityBean();
		if(!StringUtils.isBlank(json)){
			try{
				JSONObject jsonObj=new JSONObject(json);
				Boolean result=jsonObj.getBoolean("result"); 
				// With a true result all four keys are required. If one is missing, getString
				// throws and the catch block sets result false, while fields read before it stay
				// filled.
				if(result){
					sb.setEmail(jsonObj.getString("email"));
					sb.setMobile(jsonObj.getString("mobile"));
					sb.setUserName(jsonObj.getString("userName"));
					sb.setMobileAreaNo(jsonObj.getString("mobileAreaNo"));
				}
				sb.setResult(result);
				sb.setMessage(jsonObj.getString("message"));
				
			} catch(JSONException e){
				e.printStackTrace();
				sb.setResult(false);
				sb.setMessage("网络异常，请稍后重试！");
			}
		}else{
			sb.setResult(false);
			sb.setMessage("网络异常，请稍后重试！");
		}
		return sb;
		
	}

	public String getEmail() {
		return email;
	}


	public String getMobile() {
		return mobile;
	}


	public String getMobileAreaNo() {
		return mobileAreaNo;
	}


	public String getUserName() {
		return userName;
	}


	public void setEmail(String email) {
		this.email = email;
	}


	public void setMobile(String mobile) {
		this.mobile = mobile;
	}


	public void setMobileAreaNo(String mobileAreaNo) {
		this.mobileAreaNo = mobileAreaNo;
	}


	public void setUserName(String userName) {
		this.userName = userName;
	}


	
}
