/*
 * Holds the fields of a JSON login response and fills them through the static parse. Every key is
 * optional: a field is copied only when its key is present, so absent ones keep the Java default
 * of 0 or null. Unlike the other beans here, it has no result or message. A blank string yields an
 * all-default object, and a JSONException is only printed: fields set before the failing key stay
 * filled and the rest keep their defaults.
 */
package com.nordafen.bean;

import com.nordafen.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description:  用于解析 QQ 登陆时返回的数据集合
 */
public class QQLoginResult {
	/**
	 * Copied from "ret"; it reads 0 both when the key is absent and when the response sends 0, so
	 * the two cases cannot be told apart here.
	 */
	private int ret;
	private String pay_token;
	private String pf;
	private int query_authority_cost;
	private int authority_cost;
	private String openid;
	private int expires_in;
	private String pfkey;
	private String msg;
	private String access_token;
	private int login_cost;
	
	/**
	 * Never returns null; callers must check the fields, for example a null openid or
	 * access_token, to tell whether parsing produced anything.
	 */
	public static QQLoginResult parse(String result){
		System.out.println("----------QQLoginResult-----------"+result);
		QQLoginResult qlr = new QQLoginResult();
		if (!StringUtils.isBlank(result)) {
			try {
				JSONObject object = new JSONObject(result);
				
				// Keys are read in this fixed order, which matters on failure. For example, if
				// "query_authority_cost" cannot be read as an int, ret, pay_token and pf are
				// already set while every later field stays at its default.
				if (object.has("ret")) {
					qlr.setRet(object.getInt("ret"));
				}
				
				if (object.has("pay_token")) {
					qlr.setPay_token(object.getString("pay_token"));
				}
				
				if (object.has("pf")) {
					qlr.setPf(object.getString("pf"));
				}
				
				if (object.has("query_authority_cost")) {
					qlr.setQuery_authority_cost(object.getInt("query_authority_cost"));
				}
				
				if (object.has("authority_cost")) {
					qlr.setAuthority_cost(object.getInt("authority_cost"));
				}
				
				if (object.has("openid")) {
					qlr.setOpenid(object.getString("openid"));
				}
				if (object.has("expires_in")) {
					qlr.setExpires_in(object.getInt("expires_in"));
				}
				
				if (object.has("pfkey")) {
					qlr.setPfkey(object.getString("pfkey"));
				}
				if (object.has("msg")) {
					qlr.setMsg(object.getString("msg"));
				}
				if (object.has("access_token")) {
					qlr.setAccess_token(object.getString("access_token"));
				}
				
				if (object.has("login_cost")) {
					qlr.setLogin_cost(object.getInt("login_cost"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return qlr;
	}

	public String getAccess_token() {
		return access_token;
	}

	public int getAuthority_cost() {
		return authority_cost;
	}

	public int getExpires_in() {
		return expires_in;
	}

	public int getLogin_cost() {
		return login_cost;
	}

	public String getMsg() {
		return msg;
	}

	public String getOpenid() {
		return openid;
	}

	public String getPay_token() {
		return pay_token;
	}

	public String getPf() {
		return pf;
	}

	public String getPfkey() {
		return pfkey;
	}

	public int getQuery_authority_cost() {
		return query_authority_cost;
	}

	public int getRet() {
		return ret;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public void setAuthority_cost(int authority_cost) {
		this.authority_cost = authority_cost;
	}

	public void setExpires_in(int expires_in) {
		this.expires_in = expires_in;
	}

	public void setLogin_cost(int login_cost) {
		this.login_cost = login_cost;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public void setPay_token(String pay_token) {
		this.pay_token = pay_token;
	}

	public void setPf(String pf) {
		this.pf = pf;
	}

	public void setPfkey(String pfkey) {
		this.pfkey = pfkey;
	}

	public void setQuery_authority_cost(int query_authority_cost) {
		this.query_authority_cost = query_authority_cost;
	}

	public void setRet(int ret) {
		this.ret = ret;
	}
	
}
