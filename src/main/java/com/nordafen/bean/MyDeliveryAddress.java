/*
 * Serves both as the data bean for one delivery address and as the parser for a reply carrying a
 * single "address" object. parseMyDeliveryAddress fills the new instance's own fields from that
 * object and sets the BaseEntity result and message. MyDeliveryAddressList reuses the bean without
 * this parser, filling it element by element. Blank input or a JSONException never escapes; the
 * returned instance then has result false and a fixed fallback message.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析配送地址json串的bean
 */
public class MyDeliveryAddress extends BaseEntity{
	private String id;
	private String province;
	private String city;
	private String country;
	private String detailAddr;//详细地址
	private String zipCode;// 邮编
	private String deliveryName;// 收货人；
	private String tel;
	/**
	 * Stored as the string from the JSON; no code here converts it to a boolean.
	 */
	private String isDefault;

	/**
	 * Returns the same object parseMyDeliveryAddress builds, widened to BaseEntity.
	 */
	public static BaseEntity parse(String json) {
		return parseMyDeliveryAddress(json);
	}

	public static MyDeliveryAddress parseMyDeliveryAddress(String json) {
		System.out.println("------------MyDeliveryAddress----------------" + json);
		MyDeliveryAddress address = new MyDeliveryAddress();
		if (!StringUtils.isBlank(json)) {
			try {
				JSONObject obj = new JSONObject(json);
				boolean result = obj.getBoolean("result");
				if (result) {
					// The address object is required when result is true, because getJSONObject
					// throws without it. Each of its keys is optional, so absent ones stay null.
					JSONObject o = obj.getJSONObject("address");
					if(o.has("id")){
						address.setId(o.getString("id"));
					}
					if(o.has("province")){
						address.setProvince(o.getString("province"));
					}
					if(o.has("city")){
						address.setCity(o.getString("city"));
					}
					if(o.has("country")){
						address.setCountry(o.getString("country"));
					}
					if(o.has("detailAddr")){
						address.setDetailAddr(o.getString("detailAddr"));
					}
					if(o.has("deliveryName")){
						address.setDeliveryName(o.getString("deliveryName"));
					}
					if(o.has("tel")){
						address.setTel(o.getString("tel"));
					}
					if(o.has("isDefault")){
						address.setIsDefault(o.getString("isDefault"));
					}
					if(o.has("zipCode")){
						address.setZipCode(o.getString("zipCode"));
					}
				}
				address.setResult(result);
				// This is read after result is set, so a reply without "message" ends in the
				// catch, which overwrites result with false.
				address.setMessage(obj.getString("message"));
			} catch (JSONException e) {
				e.printStackTrace();
				address.setResult(false);
				address.setMessage("网络异常，请稍后重试");
			}
		} else {
			address.setResult(false);
			address.setMessage("网络异常，请稍后重试");
		}
		return address;
	}

	public String getCity() {
		return city;
	}
	public String getCountry() {
		return country;
	}
	public String getDeliveryName() {
		return deliveryName;
	}
	public String getDetailAddr() {
		return detailAddr;
	}
	public String getId() {
		return id;
	}
	public String getIsDefault() {
		return isDefault;
	}
	public String getProvince() {
		return province;
	}
	public String getTel() {
		return tel;
	}
	public String getZipCode() {
		return zipCode;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public void setDeliveryName(String deliveryName) {
		this.deliveryName = deliveryName;
	}
	public void setDetailAddr(String detailAddr) {
		this.detailAddr = detailAddr;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	
}
