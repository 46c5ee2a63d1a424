/*
 * Turns a JSON bill-list response into a BillListBean. parse delegates to parse_2, which reads the
 * "result" flag. When that flag is true, parse_2 copies the optional "style" string and turns each
 * element of the optional "ja" array into a BillBean that it appends to billBeans. A response that
 * parses sets result and message from its own keys. Blank input, or any JSONException along the
 * way, leaves result false with a fixed network-error message.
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
 * 我的账单
 * 
 */
public class BillListBean extends BaseEntity {
	private String style;
	/**
	 * Starts as an empty raw list, so getBillBeans returns a usable list unless setBillBeans has
	 * replaced it; parse_2 adds BillBean instances to it.
	 */
	private List billBeans = new ArrayList();

	/**
	 * Gives the same object as parse_2, typed as BaseEntity for callers that handle any bean.
	 */
	public static BaseEntity parse(String json) {
		return parse_2(json);
	}

	public static BillListBean parse_2(String json) {
		System.out.println("---------BillListBean---------" + json);
		BillListBean billListBean = new BillListBean();
		if (!StringUtils.isBlank(json)) {
			try {
				JSONObject jsonObject = new JSONObject(json);
				// A missing or non-boolean "result" throws JSONException here, so the bean ends
				// with result false and the fixed message.
				boolean result = jsonObject.getBoolean("result");
				if (result) {
					if (jsonObject.has("style")) {
						billListBean.setStyle(jsonObject.getString("style"));
					}
					if (jsonObject.has("ja")) {
						JSONArray ja_array = jsonObject.getJSONArray("ja");
						for (int i = 0; i < ja_array.length(); i++) {
							JSONObject jao = ja_array.getJSONObject(i);
							BillBean billBean = new BillBean();
							// Each element key is copied only when present, so an absent key
							// leaves that BillBean field at its default instead of failing the
							// whole parse.
							if (jao.has("dealAmount")) {
								billBean.setDealAmount(jao
										.getDouble("dealAmount"));
							}
							if (jao.has("id")) {
								billBean.setId(jao.getString("id"));
							}
							if (jao.has("isBuyer")) {
								billBean.setIsBuyer(jao.getBoolean("isBuyer"));
							}
							if (jao.has("orderId")) {
								billBean.setOrderId(jao.getString("orderId"));
							}
							if (jao.has("orderStatus")) {
								billBean.setOrderStatus(jao
										.getString("orderStatus"));
							}
							if (jao.has("orderSubmitTime")) {
								billBean.setOrderSubmitTime(jao
										.getString("orderSubmitTime"));
							}
							if (jao.has("title")) {
								billBean.setTitle(jao.getString("title"));
							}
							billListBean.getBillBeans().add(billBean);
						}
					}
				}
				// Set after the loop: if an element throws partway, the catch forces result to
				// false, but the bills already added stay in billBeans.
				billListBean.setResult(result);
				// A response without "message" throws here and lands in the catch, even when
				// "result" was true.
				String message = jsonObject.getString("message");
				billListBean.setMessage(message);
			} catch (JSONException e) {
				e.printStackTrace();
				billListBean.setResult(false);
				billListBean.setMessage("网络异常，请稍后重试");
			}
		} else {
			billListBean.setResult(false);
			billListBean.setMessage("网络异常，请稍后重试");
		}
		return billListBean;
	}

	public List getBillBeans() {
		return billBeans;
	}

	public String getStyle() {
		return style;
	}

	public void setBillBeans(List billBeans) {
		this.billBeans = billBeans;
	}

	public void setStyle(String style) {
		this.style = style;
	}

}
