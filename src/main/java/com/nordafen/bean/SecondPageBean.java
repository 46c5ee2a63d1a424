/*
 * Parses one server reply into seven text fields, among them a voice URL and a voice length, plus
 * the inherited result flag and message. parse forwards to parseSecondPageBean so callers can hold
 * the value as a BaseEntity. Every data key is optional, so a sparse reply still parses
 * successfully.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SecondPageBean extends BaseEntity{
	
	private String lostFeature;
	private String lostDescribe;
	private String familyMember;
	private String houseDescribe;
	private String childhoodRemenber;
	private String voiceUrl;
	/**
	 * Kept as text, exactly as getString returns it.
	 */
	private String voiceLength;
	
	public static BaseEntity parse(String json) {
		return parseSecondPageBean(json);
	}

	/**
	 * Always returns a new object. Blank input sets result false with a fixed retry message.
	 * Otherwise result and message are required keys, and a JSONException from either one is
	 * caught and reported as failure.
	 */
	public static  SecondPageBean parseSecondPageBean(String json){
		SecondPageBean spb=new SecondPageBean();
		if(!StringUtils.isBlank(json)){
			try{
				JSONObject jsonObj=new JSONObject(json);
				Boolean result=jsonObj.getBoolean("result"); 
				if(result){
					// Each key is copied only if present, so a missing key leaves that field null
					// instead of failing the whole parse.
					if(jsonObj.has("lostFeature")){
						spb.setLostFeature(jsonObj.getString("lostFeature"));
					}
					
					if(jsonObj.has("lostDescribe")){
						spb.setLostDescribe(jsonObj.getString("lostDescribe"));
					}
					
					if(jsonObj.has("familyMember")){
						spb.setFamilyMember(jsonObj.getString("familyMember"));
					}
					
					if(jsonObj.has("houseDescribe")){
						spb.setHouseDescribe(jsonObj.getString("houseDescribe"));
					}
					
					if(jsonObj.has("childhoodRemenber")){
						spb.setChildhoodRemenber(jsonObj.getString("childhoodRemenber"));
					}
					
					if(jsonObj.has("voiceUrl")){
						spb.setVoiceUrl(jsonObj.getString("voiceUrl"));
					}
					
					if(jsonObj.has("voiceLength")){
						spb.setVoiceLength(jsonObj.getString("voiceLength"));
					}
				}
				// Runs whether or not result is true. When result is false the data fields stay
				// null and only the message is filled.
				spb.setResult(result);
				spb.setMessage(jsonObj.getString("message"));
				
			} catch(JSONException e){
				e.printStackTrace();
				spb.setResult(false);
				spb.setMessage("网络异常，请稍后重试");
			}
			
		}else{
			spb.setResult(false);
			spb.setMessage("网络异常，请稍后重试");
		}
		return spb;
		
	}
			

	public String getChildhoodRemenber() {
		return childhoodRemenber;
	}

	public String getFamilyMember() {
		return familyMember;
	}

	public String getHouseDescribe() {
		return houseDescribe;
	}

	public String getLostDescribe() {
		return lostDescribe;
	}

	public String getLostFeature() {
		return lostFeature;
	}

	

	public String getVoiceLength() {
		return voiceLength;
	}

	public String getVoiceUrl() {
		return voiceUrl;
	}

	public void setChildhoodRemenber(String childhoodRemenber) {
		this.childhoodRemenber = childhoodRemenber;
	}

	public void setFamilyMember(String familyMember) {
		this.familyMember = familyMember;
	}

	public void setHouseDescribe(String houseDescribe) {
		this.houseDescribe = houseDescribe;
	}

	public void setLostDescribe(String lostDescribe) {
		this.lostDescribe = lostDescribe;
	}

	public void setLostFeature(String lostFeature) {
		this.lostFeature = lostFeature;
	}

	

	public void setVoiceLength(String voiceLength) {
		this.voiceLength = voiceLength;
	}

	public void setVoiceUrl(String voiceUrl) {
		this.voiceUrl = voiceUrl;
	}

	
	
	
	

}
