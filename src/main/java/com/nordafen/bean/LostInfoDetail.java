/*
 * Parses a detailed JSON record into string fields, a list of picture paths split from one
 * comma-separated value, and the BaseEntity result and message. parse only widens parse_2's return
 * type. parse_2 starts from a fresh instance and returns it in every case, with result false and a
 * fixed fallback message for blank input or any JSONException. When result is false only the
 * message is read, so every detail field stays null and picPaths stays empty.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LostInfoDetail extends BaseEntity {

	private String lostName;
	private String sex;
	private String bloodType;
	private String birthDay;
	private String height;
	private String weight;
	private String lostTime;
	private String lostAddress;
	private String lostRegister;
	private String lostFeature;
	private String lostDescribe;
	private String familyMember;
	private String houseDescribe;
	private String childhoodRemenber;
	private String isFound;
	private String isOfficial;
	/**
	 * issuer is filled from the "issuer" key as a plain string. By contrast, InfoOfTieBean gets
	 * its issuer flag by comparing against "yes".
	 */
	private String issuer;

	public String getIssuer() {
		return issuer;
	}

	/**
	 * picPaths holds the non-blank pieces of the "urls" value in their order in that string. It
	 * starts empty, so getPicPaths returns null only after setPicPaths is given null.
	 */
	private ArrayList picPaths = new ArrayList();
	private String voiceUrl;
	private String voiceLength;
	/**
	 * url comes from the single "url" key and is separate from the comma-separated "urls" value
	 * behind picPaths.
	 */
	private String url;
	/**
	 * mainPicFlag is stored as delivered; nothing here uses it to pick an entry from picPaths.
	 */
	private String mainPicFlag;

	public String getMainPicFlag() {
		return mainPicFlag;
	}

	public void setMainPicFlag(String picFlag) {
		this.mainPicFlag = picFlag;
	}

	public String getBirthDay() {
		return birthDay;
	}

	public String getBloodType() {
		return bloodType;
	}

	public String getChildhoodRemenber() {
		return childhoodRemenber;
	}

	public String getFamilyMember() {
		return familyMember;
	}

	public String getHeight() {
		return height;
	}

	public String getHouseDescribe() {
		return houseDescribe;
	}

	public String getIsFound() {
		return isFound;
	}

	public String getIsOfficial() {
		return isOfficial;
	}

	public String getLostAddress() {
		return lostAddress;
	}

	public String getLostDescribe() {
		return lostDescribe;
	}

	public String getLostFeature() {
		return lostFeature;
	}

	public String getLostName() {
		return lostName;
	}

	public String getLostRegister() {
		return lostRegister;
	}

	public String getLostTime() {
		return lostTime;
	}

	public ArrayList getPicPaths() {
		return picPaths;
	}

	public String getSex() {
		return sex;
	}

	public String getUrl() {
		return url;
	}

	public String getVoiceLength() {
		return voiceLength;
	}

	public String getVoiceUrl() {
		return voiceUrl;
	}

	public String getWeight() {
		return weight;
	}

	public void setBirthDay(String birthDay) {
		this.birthDay = birthDay;
	}

	public void setBloodType(String bloodType) {
		this.bloodType = bloodType;
	}

	public void setChildhoodRemenber(String childhoodRemenber) {
		this.childhoodRemenber = childhoodRemenber;
	}

	public void setFamilyMember(String familyMember) {
		this.familyMember = familyMember;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public void setHouseDescribe(String houseDescribe) {
		this.houseDescribe = houseDescribe;
	}

	public void setIsFound(String isFound) {
		this.isFound = isFound;
	}

	public void setIsOfficial(String isOfficial) {
		this.isOfficial = isOfficial;
	}

	public void setIssuer(String issuer) {
		this.issuer = issuer;
	}

	public void setLostAddress(String lostAddress) {
		this.lostAddress = lostAddress;
	}

	public void setLostDescribe(String lostDescribe) {
		this.lostDescribe = lostDescribe;
	}

	public void setLostFeature(String lostFeature) {
		this.lostFeature = lostFeature;
	}

	public void setLostName(String lostName) {
		this.lostName = lostName;
	}

	public void setLostRegister(String lostRegister) {
		this.lostRegister = lostRegister;
	}

	public void setLostTime(String lostTime) {
		this.lostTime = lostTime;
	}

	public void setPicPaths(ArrayList picPaths) {
		this.picPaths = picPaths;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVoiceLength(String voiceLength) {
		this.voiceLength = voiceLength;
	}

	public void setVoiceUrl(String voiceUrl) {
		this.voiceUrl = voiceUrl;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public static BaseEntity parse(String str) {
		return parse_2(str);
	}

	public static LostInfoDetail parse_2(String str) {
		// Prints the raw response to standard output before checking it.
		System.out.println("---------LostInfoDetail----------" + str);
		LostInfoDetail lostInfoDetail = new LostInfoDetail();
		// StringUtils.isBlank decides whether to parse at all; skipped input still gets the
		// fallback message.
		if (!StringUtils.isBlank(str)) {
			try {
				JSONObject jo = new JSONObject(str);
				boolean result = jo.getBoolean("result");
				// Every key in this block is required. getString throws on the first missing one,
				// the catch sets result false, and fields assigned before it keep their values.
				if (result) {
					lostInfoDetail.setMainPicFlag(jo.getString("mainPicFlag"));
					lostInfoDetail.setLostName(jo.getString("lostName"));
					lostInfoDetail.setSex(jo.getString("sex"));
					lostInfoDetail.setBloodType(jo.getString("bloodType"));
					lostInfoDetail.setBirthDay(jo.getString("birthDay"));
					lostInfoDetail.setIssuer(jo.getString("issuer"));
					lostInfoDetail.setHeight(jo.getString("height"));
					lostInfoDetail.setWeight(jo.getString("weight"));
					lostInfoDetail.setLostTime(jo.getString("lostTime"));
					lostInfoDetail.setIsFound(jo.getString("isFound"));
					lostInfoDetail.setIsOfficial(jo.getString("isOfficial"));
					lostInfoDetail.setLostAddress(jo.getString("lostAddress"));
					lostInfoDetail
							.setLostRegister(jo.getString("lostRegister"));
					lostInfoDetail.setLostFeature(jo.getString("lostFeature"));
					lostInfoDetail
							.setLostDescribe(jo.getString("lostDescribe"));
					lostInfoDetail
							.setFamilyMember(jo.getString("familyMember"));
					lostInfoDetail.setHouseDescribe(jo
							.getString("houseDescribe"));
					lostInfoDetail.setChildhoodRemenber(jo
							.getString("childhoodRemenber"));
					lostInfoDetail.setVoiceUrl(jo.getString("voiceUrl"));
					lostInfoDetail.setVoiceLength(jo.getString("voiceLength"));
					lostInfoDetail.setUrl(jo.getString("url"));
					// For "a.jpg,,b.jpg," String.split returns "a.jpg", "" and "b.jpg", dropping
					// only the trailing empty piece; the middle one is left to the isBlank check.
					String urls = jo.getString("urls");
					if (!StringUtils.isBlank(urls)) {
						String[] li = urls.split(",");
						for (String filePath : li) {
							if (!StringUtils.isBlank(filePath)&& !",".equals(filePath)) {
								lostInfoDetail.getPicPaths().add(filePath);
							}
						}
					}
				}
				lostInfoDetail.setResult(result);
				// Read after the details, so a response without "message" is reported as a failure
				// even when every detail field was filled.
				lostInfoDetail.setMessage(jo.getString("message"));
			} catch (JSONException e) {
				e.printStackTrace();
				lostInfoDetail.setResult(false);
				lostInfoDetail.setMessage("网络异常，请稍后重试");
			}
		} else {
			lostInfoDetail.setResult(false);
			lostInfoDetail.setMessage("网络异常，请稍后重试");
		}
		return lostInfoDetail;
	}

}
