/*
 * Holds a user profile decoded from a JSON string and filled by parse. Unlike the BaseEntity beans
 * it has no result flag or message. Every key is optional, and absent keys leave the field null
 * or, for ret and is_lost, 0. Failures are only printed, so callers must judge success from the
 * fields themselves.
 */
package com.nordafen.bean;

import com.nordafen.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * QQ开放平台上获取的用户数据
 */
public class LoginUserInfo {

	private String city;
	/**
	 * figureurl and its numbered variants are stored as the strings delivered; nothing here checks
	 * or builds URLs.
	 */
	private String figureurl;
	private String figureurl_1;
	private String figureurl_2;
	private String figureurl_qq_1;
	private String figureurl_qq_2;
	private String gender;
	/**
	 * is_lost and ret are the only int fields, read with getInt, so each stays 0 when its key is
	 * absent.
	 */
	private int is_lost;
	/**
	 * is_yellow_vip, is_yellow_year_vip, vip and level are kept as strings, not booleans or
	 * numbers, exactly as getString returns them.
	 */
	private String is_yellow_vip;
	private String is_yellow_year_vip;
	private String level;
	private String msg;
	private String nickname;
	private String province;
	/**
	 * ret is stored as delivered; parse never checks it, so a nonzero value still yields a filled
	 * object.
	 */
	private int ret;
	private String vip;
	private String yellow_vip_level;

	public String getCity() {
		return city;
	}

	public String getFigureurl() {
		return figureurl;
	}

	public String getFigureurl_1() {
		return figureurl_1;
	}

	public String getFigureurl_2() {
		return figureurl_2;
	}

	public String getFigureurl_qq_1() {
		return figureurl_qq_1;
	}

	public String getFigureurl_qq_2() {
		return figureurl_qq_2;
	}

	public String getGender() {
		return gender;
	}

	public int getIs_lost() {
		return is_lost;
	}

	public String getIs_yellow_vip() {
		return is_yellow_vip;
	}

	public String getIs_yellow_year_vip() {
		return is_yellow_year_vip;
	}

	public String getLevel() {
		return level;
	}

	public String getMsg() {
		return msg;
	}

	public String getNickname() {
		return nickname;
	}

	public String getProvince() {
		return province;
	}

	public int getRet() {
		return ret;
	}

	public String getVip() {
		return vip;
	}

	public String getYellow_vip_level() {
		return yellow_vip_level;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setFigureurl(String figureurl) {
		this.figureurl = figureurl;
	}

	public void setFigureurl_1(String figureurl_1) {
		this.figureurl_1 = figureurl_1;
	}

	public void setFigureurl_2(String figureurl_2) {
		this.figureurl_2 = figureurl_2;
	}

	public void setFigureurl_qq_1(String figureurl_qq_1) {
		this.figureurl_qq_1 = figureurl_qq_1;
	}

	public void setFigureurl_qq_2(String figureurl_qq_2) {
		this.figureurl_qq_2 = figureurl_qq_2;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setIs_lost(int is_lost) {
		this.is_lost = is_lost;
	}

	public void setIs_yellow_vip(String is_yellow_vip) {
		this.is_yellow_vip = is_yellow_vip;
	}

	public void setIs_yellow_year_vip(String is_yellow_year_vip) {
		this.is_yellow_year_vip = is_yellow_year_vip;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setRet(int ret) {
		this.ret = ret;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public void setYellow_vip_level(String yellow_vip_level) {
		this.yellow_vip_level = yellow_vip_level;
	}

	public static LoginUserInfo parse(String str) {
		// The raw input is printed to standard output before any check, blank or not.
		System.out.println("------------LoginUserInfo---------------" + str);
		// The local variable reuses the class name, so inside this method the identifier
		// LoginUserInfo refers to the instance being filled.
		LoginUserInfo LoginUserInfo = new LoginUserInfo();
		// Blank input skips parsing and returns an object with every field unset rather than null.
		if (!StringUtils.isBlank(str)) {
			try {
				JSONObject jo = new JSONObject(str);

				// Each key is guarded with has, so a missing key is simply skipped; only
				// unparseable JSON or a value the getter cannot convert reaches the catch.
				if(jo.has("is_yellow_year_vip")){
					String is_yellow_year_vip = jo.getString("is_yellow_year_vip");
					LoginUserInfo.setIs_yellow_year_vip(is_yellow_year_vip);
				}
				if(jo.has("ret")){
					int ret = jo.getInt("ret");
					LoginUserInfo.setRet(ret);
				}
				if(jo.has("figureurl_qq_1")){
					String figureurl_qq_1 = jo.getString("figureurl_qq_1");
					LoginUserInfo.setFigureurl_qq_1(figureurl_qq_1);
				}
				if(jo.has("figureurl_qq_2")){
					String figureurl_qq_2 = jo.getString("figureurl_qq_2");
					LoginUserInfo.setFigureurl_qq_2(figureurl_qq_2);
				}
				if(jo.has("nickname")){
					String nickname = jo.getString("nickname");
					LoginUserInfo.setNickname(nickname);
				}
				if(jo.has("yellow_vip_level")){
					String yellow_vip_level = jo.getString("yellow_vip_level");
					LoginUserInfo.setYellow_vip_level(yellow_vip_level);
				}
				if(jo.has("is_lost")){
					int is_lost = jo.getInt("is_lost");
					LoginUserInfo.setIs_lost(is_lost);
				}
				if(jo.has("msg")){
					String msg = jo.getString("msg");
					LoginUserInfo.setMsg(msg);
				}
				if(jo.has("city")){
					String city = jo.getString("city");
					LoginUserInfo.setCity(city);
				}
				if(jo.has("figureurl_1")){
					String figureurl_1 = jo.getString("figureurl_1");
					LoginUserInfo.setFigureurl_1(figureurl_1);
				}
				if(jo.has("vip")){
					String vip = jo.getString("vip");
					LoginUserInfo.setVip(vip);
				}
				if(jo.has("level")){
					String level = jo.getString("level");
					LoginUserInfo.setLevel(level);
				}
				if(jo.has("figureurl_2")){
					String figureurl_2 = jo.getString("figureurl_2");
					LoginUserInfo.setFigureurl_2(figureurl_2);
				}
				if(jo.has("province")){
					String province = jo.getString("province");
					LoginUserInfo.setProvince(province);
				}
				if(jo.has("is_yellow_vip")){
					String is_yellow_vip = jo.getString("is_yellow_vip");
					LoginUserInfo.setIs_yellow_vip(is_yellow_vip);
				}
				if(jo.has("gender")){
					String gender = jo.getString("gender");
					LoginUserInfo.setGender(gender);
				}
				if(jo.has("figureurl")){
					String figureurl = jo.getString("figureurl");
					LoginUserInfo.setFigureurl(figureurl);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return LoginUserInfo;
	}

}
