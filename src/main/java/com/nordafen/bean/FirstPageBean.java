/*
 * Parses the JSON for one missing-person record into flat fields plus a list of picture paths.
 * parse delegates to parse_2, which rejects blank input and reads "result". Only when that flag is
 * true does it copy every person field from the top level of the JSON object. The "message" key is
 * read in both cases. Any JSONException, such as a missing key, makes the bean a failure with a
 * fixed retry message, while fields set before the error stay set.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/** 寻人首页
 * 
 */
public class FirstPageBean extends BaseEntity {
	private String name;
	private String sex;
	private String birthDate;
	private String height;
	private String weight;
	private String bloodType;
	private String lostTime;
	private String isGatherDNA;
	private String lostAddress;
	/**
	 * Picture paths come from the comma-separated "urls" string, kept in their original order. The
	 * list starts empty, so getPicPaths returns null only if setPicPaths was given null.
	 */
	private ArrayList picPaths = new ArrayList();
	private String lostRegister;
	private String mainPicFlag;
	private String city;
	
	private double latitude;
	private double longitude;

	public static BaseEntity parse(String result) {
		return parse_2(result);
	}

	public static FirstPageBean parse_2(String result) {
		FirstPageBean bean = new FirstPageBean();
		if (StringUtils.isBlank(result)) {
			bean.setResult(false);
			bean.setMessage("网络异常，请稍后重试");
			return bean;
		}else{
			try {
				JSONObject jobj = new JSONObject(result);
				boolean ok  = jobj.getBoolean("result");
				if(ok){
					// Each of these keys is required: one absent key throws and skips the rest,
					// including the picture list.
					bean.setName(jobj.getString("name"));
					bean.setSex(jobj.getString("sex"));
					bean.setBirthDate(jobj.getString("birthDate"));
					bean.setHeight(jobj.getString("height"));
					bean.setWeight(jobj.getString("weight"));
					bean.setBloodType(jobj.getString("bloodType"));
					bean.setLostTime(jobj.getString("lostTime"));
					bean.setIsGatherDNA(jobj.getString("isGatherDNA"));
					bean.setLostAddress(jobj.getString("lostAddress"));
					bean.setLostRegister(jobj.getString("lostRegister"));
					bean.setMainPicFlag(jobj.getString("mainPicFlag"));
					bean.setCity(jobj.getString("city"));
					// latitude and longitude go through getDouble, so a value that cannot be read
					// as a number ends parsing.
					bean.setLatitude(jobj.getDouble("latitude"));
					bean.setLongitude(jobj.getDouble("longitude"));
					String urls = jobj.getString("urls");
					if(!StringUtils.isBlank(urls)){
						// split drops trailing empty pieces, and the blank check below skips inner
						// ones. For example, "a.jpg,,b.jpg," gives picPaths [a.jpg, b.jpg].
						String[] strs = urls.split(",");
						for (int i = 0; i < strs.length; i++) {
							if(!StringUtils.isBlank(strs[i]) && !",".equals(strs[i])){
								bean.getPicPaths().add(strs[i]);
							}
						}
					}
				}
				bean.setResult(ok);
				bean.setMessage(jobj.getString("message"));
			} catch (JSONException e) {
				e.printStackTrace();
				bean.setResult(false);
				bean.setMessage("网络异常，请稍后重试");
				return bean;
			}
		}
		return bean;
	}

	public String getBirthDate() {
		return birthDate;
	}

	public String getBloodType() {
		return bloodType;
	}

	public String getCity() {
		return city;
	}

	public String getHeight() {
		return height;
	}

	public String getIsGatherDNA() {
		return isGatherDNA;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getLostAddress() {
		return lostAddress;
	}

	public String getLostRegister() {
		return lostRegister;
	}

	public String getLostTime() {
		return lostTime;
	}

	public String getMainPicFlag() {
		return mainPicFlag;
	}

	public String getName() {
		return name;
	}

	public ArrayList getPicPaths() {
		return picPaths;
	}

	public String getSex() {
		return sex;
	}

	public String getWeight() {
		return weight;
	}

	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
	}

	public void setBloodType(String bloodType) {
		this.bloodType = bloodType;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public void setIsGatherDNA(String isGatherDNA) {
		this.isGatherDNA = isGatherDNA;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setLostAddress(String lostAddress) {
		this.lostAddress = lostAddress;
	}

	public void setLostRegister(String lostRegister) {
		this.lostRegister = lostRegister;
	}

	public void setLostTime(String lostTime) {
		this.lostTime = lostTime;
	}

	public void setMainPicFlag(String mainPicFlag) {
		this.mainPicFlag = mainPicFlag;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPicPaths(ArrayList picPaths) {
		this.picPaths = picPaths;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

}
