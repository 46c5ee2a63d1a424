/*
 * Parses a JSON response into a list of ReturnMoney records plus an optional style string, with
 * the outcome in the inherited result and message. parse_2 does the work, and parse returns the
 * same object typed as BaseEntity. Blank input or any JSONException gives result false and a fixed
 * network-error message.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 用户退货保存相关集合
 */
public class ReturnMoneyList extends BaseEntity {
	
	private String style;
	/**
	 * Filled in "ja" order with ReturnMoney objects; empty when result is false or when "ja" is
	 * absent.
	 */
	private List returnList = new ArrayList();
	
	public static BaseEntity parse(String result1){
		return parse_2(result1);
	}
	
	public static ReturnMoneyList parse_2(String result){
		System.out.println("---------ReturnMoneyList-------"+result);
		ReturnMoneyList returnMoneyList = new ReturnMoneyList();
		if (!StringUtils.isBlank(result)) {
			try {
				JSONObject object = new JSONObject(result);
				boolean tf = object.getBoolean("result");
				if (tf) {
					// "style" and "ja" are both optional, so a successful response without them
					// still reports result true with an empty list.
					if (object.has("style")) {
						returnMoneyList.setStyle(object.getString("style"));
					}
					if (object.has("ja")) {
						JSONArray jary = object.getJSONArray("ja");
						for(int i = 0 ; i < jary.length(); i++){
							JSONObject jobj = jary.getJSONObject(i);
							ReturnMoney rm = new ReturnMoney();
							
							// All seven keys are required per entry. A missing or wrongly typed
							// one throws and ends the loop, and result becomes false while entries
							// added before it remain in returnList.
							rm.setBuyer(jobj.getBoolean("isBuyer"));
							rm.setOrderId(jobj.getString("orderId"));
							// getDouble accepts both numbers and numeric strings, so 12.5 and
							// "12.5" both yield 12.5.
							rm.setReturnAmount(jobj.getDouble("returnAmount"));
							rm.setReturnerAmount(jobj.getDouble("returnerAmount"));
							rm.setId(jobj.getString("id"));
							rm.setReturnGoodsTime(jobj.getString("returnGoodsTime"));
							rm.setTitle(jobj.getString("title"));
							returnMoneyList.getReturnList().add(rm);
						}
					}
				}
				returnMoneyList.setResult(tf);
				returnMoneyList.setMessage(object.getString("message"));
			} catch (JSONException e) {
				e.printStackTrace();
				returnMoneyList.setResult(false);
				returnMoneyList.setMessage("网络异常，请稍后再试");
			}
		}else{
			returnMoneyList.setResult(false);
			returnMoneyList.setMessage("网络异常，请稍后再试");
		}
		return returnMoneyList;
	}

	public List getReturnList() {
		return returnList;
	}

	public String getStyle() {
		return style;
	}

	public void setReturnList(List returnList) {
		this.returnList = returnList;
	}

	public void setStyle(String style) {
		this.style = style;
	}
	
}
