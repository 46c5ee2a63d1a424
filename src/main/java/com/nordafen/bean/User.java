/*
 * Builds a User profile and its Schedule list from a JSON reply. parse forwards to parseUser,
 * which copies each profile key only when it is present and builds one Schedule per element of
 * "scheduleJA". Two fields also have a second key, read later in the same pass, so the later key
 * wins. Blank input, a missing "result" or "message", or an incomplete schedule element all end in
 * result false with a fixed network-error message.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class User extends BaseEntity{
	private String userHead;
	private String nickName;
	private String userId;
	private String userName;
	private String pwd;
	private String mobile;
	private String consultTel;
	private String consultTelForSmallMsg;
	private String consultQQ;
	/**
	 * parseUser never fills this field or the int id below; only their setters do.
	 */
	private String account;
	private String address;
	private String sex;
	private String signature;
	private String province;
	private int id;
	private String twoCode;
	/**
	 * Raw list of Schedule objects that parseUser fills in array order. It starts empty and
	 * becomes null only if setSchedules is given null.
	 */
	private List schedules=new ArrayList();
	
	public static BaseEntity parse(String s){
		return parseUser(s);
	}
	
	/**
	 * Because each key is read only when present, a successful reply may leave any field null.
	 * Keys are checked in a fixed order, so a later key overwrites an earlier one that targets the
	 * same field.
	 */
	public static User parseUser(String s){
		// Writes a marker line to standard output on every call.
		System.out.println("-------User--------");
		User user=new User();
		try {
			if (!StringUtils.isBlank(s)) {
				JSONObject js = new JSONObject(s);
				boolean result=js.getBoolean("result");
				// When result is false, only result and message are copied, and the schedule list
				// stays empty.
				if (result) {
					if(js.has("userId"))
						user.setUserId(js.getString("userId"));
					if(js.has("twoCode"))
						user.setTwoCode(js.getString("twoCode"));
					if(js.has("userName"))
						user.setUserName(js.getString("userName"));
					if(js.has("mobile"))
						user.setMobile(js.getString("mobile"));
					if(js.has("nickName"))
						user.setNickName(js.getString("nickName"));
					if(js.has("iconUrl"))
						user.setUserHead(js.getString("iconUrl"));
					// This check runs after the iconUrl check, so a reply carrying both keys ends
					// with the protrait value in userHead.
					if(js.has("protrait"))   //头像也可能以"protrait"返回
						user.setUserHead(js.getString("protrait"));
					if(js.has("address"))	
						user.setAddress(js.getString("address"));
					if(js.has("sex"))	
						user.setSex(js.getString("sex"));
					if(js.has("province"))	
						user.setProvince(js.getString("province"));
					if(js.has("signature"))
						user.setSignature(js.getString("signature"));
					// This runs after the userId check, so when a reply has both "userId" and
					// "id", the "id" value wins.
					if(js.has("id"))	
						user.setUserId(js.getString("id"));  //userId也可能以"id"返回
					if(js.has("password"))	
						user.setPwd(js.getString("password"));
					if(js.has("consultTel"))	
						user.setConsultTel(js.getString("consultTel"));
					if(js.has("consultTelForSmallMsg"))	
						user.setConsultTelForSmallMsg(js.getString("consultTelForSmallMsg"));
					if(js.has("consultQQ"))	
						user.setConsultQQ(js.getString("consultQQ"));
					// Each schedule element must carry all seven keys. One missing key throws
					// JSONException, which ends the loop, leaves the schedules already added in
					// the list, and sets result to false.
					if(js.has("scheduleJA")){
						JSONArray scheduleJA=js.getJSONArray("scheduleJA");
						for (int i = 0; i < scheduleJA.length(); i++) {
							JSONObject schedule = scheduleJA.getJSONObject(i);
						  	Schedule sd=new Schedule();
						  	sd.setScheduleId(schedule.getString("scheduleId"));
						  	sd.setIsShake(schedule.getString("isShake"));
						  	sd.setRemindContent(schedule.getString("remindContent"));
						  	sd.setRemindTitle(schedule.getString("remindTitle"));
						  	sd.setRepeatType(schedule.getString("repeatType"));
						  	sd.setRingType(schedule.getString("ringType"));
						  	sd.setRemindTime(schedule.getString("remindTime"));
						  	// Appends to the list created when the field is initialised, and each
						  	// call starts from a new User, so schedules from different replies are
						  	// never merged.
						  	user.getSchedules().add(sd);
						}	
					}
				}
				user.setResult(result);
				// "message" is required even on success; without it the JSONException path sets
				// result to false and puts the fallback text in the message.
				user.setMessage(js.getString("message"));
			} else {
				user.setResult(false);
				user.setMessage("您的网络异常，请重试!");
			}
		} catch (JSONException e) {
			// Only JSONException is caught here, and fields already filled stay set.
			e.printStackTrace();
			user.setResult(false);
			user.setMessage("您的网络异常，请重试!");
		}
		return user;
	}

	public String getAccount() {
		return account;
	}

	public String getAddress() {
		return address;
	}

	public String getConsultQQ() {
		return consultQQ;
	}

	public String getConsultTel() {
		return consultTel;
	}

	public String getConsultTelForSmallMsg() {
		return consultTelForSmallMsg;
	}

	public int getId() {
		return id;
	}

	public String getMobile() {
		return mobile;
	}

	public String getNickName() {
		return nickName;
	}

	public String getProvince() {
		return province;
	}

	public String getPwd() {
		return pwd;
	}

	/**
	 * Returns the live list, not a copy, so adding to it changes this User.
	 */
	public List getSchedules() {
		return schedules;
	}

	public String getSex() {
		return sex;
	}

	public String getSignature() {
		return signature;
	}

	public String getTwoCode() {
		return twoCode;
	}

	public String getUserHead() {
		return userHead;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setConsultQQ(String consultQQ) {
		this.consultQQ = consultQQ;
	}

	public void setConsultTel(String consultTel) {
		this.consultTel = consultTel;
	}

	public void setConsultTelForSmallMsg(String consultTelForSmallMsg) {
		this.consultTelForSmallMsg = consultTelForSmallMsg;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public void setSchedules(List schedules) {
		this.schedules = schedules;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public void setTwoCode(String twoCode) {
		this.twoCode = twoCode;
	}

	public void setUserHead(String userHead) {
		this.userHead = userHead;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
	
}
