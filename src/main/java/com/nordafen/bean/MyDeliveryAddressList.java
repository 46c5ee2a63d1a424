/*
 * Parses a JSON reply into a MyDeliveryAddressList holding one MyDeliveryAddress per element of
 * the "ja" array, with the BaseEntity result flag and message set alongside. parse forwards to
 * parseMyDeliveryAddressList, which turns blank input or any JSONException into result false with
 * its own fallback text.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyDeliveryAddressList extends BaseEntity {
	/**
	 * Package-private raw list of MyDeliveryAddress, which the parser fills through
	 * getDeliveryList.
	 */
	List deliveryList = new ArrayList();

	public static BaseEntity parse(String json){
		return parseMyDeliveryAddressList(json);
	}
	
	public static MyDeliveryAddressList parseMyDeliveryAddressList(String json) {
		System.out.println("--------------MyDeliveryAddressList------------"+json);
		MyDeliveryAddressList deliveryAddress = new MyDeliveryAddressList();
		if(!StringUtils.isBlank(json)) {
			try {
				JSONObject obj = new JSONObject(json);
				boolean result = obj.getBoolean("result");
				if(result) {
					JSONArray ja = obj.getJSONArray("ja");
					// Unlike the single-address parser, every key except zipCode is required here.
					// One missing key throws and the catch marks the whole reply failed, while
					// addresses added before it remain in the list.
					for(int i=0;i<ja.length();i++) {
						JSONObject o = ja.getJSONObject(i);
						MyDeliveryAddress deliver = new MyDeliveryAddress();
						deliver.setId(o.getString("id"));
						deliver.setProvince(o.getString("province"));
						deliver.setCity(o.getString("city"));
						deliver.setCountry(o.getString("country"));
						deliver.setDetailAddr(o.getString("detailAddr"));
						if(o.has("zipCode")){
							deliver.setZipCode(o.getString("zipCode"));
						}
						deliver.setDeliveryName(o.getString("deliveryName"));
						deliver.setTel(o.getString("tel"));
						deliver.setIsDefault(o.getString("isDefault"));
						deliveryAddress.getDeliveryList().add(deliver);
					}
				}
				deliveryAddress.setResult(result);
				deliveryAddress.setMessage(obj.getString("message"));
			} catch (JSONException e) {
				e.printStackTrace();
				deliveryAddress.setResult(false);
				deliveryAddress.setMessage("网络异常，请重试！");
			}
		} else {
			deliveryAddress.setResult(false);
			deliveryAddress.setMessage("网络异常，请重试！");
		}
		return deliveryAddress;
	}

	public List getDeliveryList() {
		return deliveryList;
	}

	public void setDeliveryList(List deliveryList) {
		this.deliveryList = deliveryList;
	}
	
	
}
