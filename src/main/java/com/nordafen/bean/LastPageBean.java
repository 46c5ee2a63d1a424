/*
 * Parses a JSON response into issuer details, a report flag and two lists of file paths taken from
 * comma-separated strings, plus the BaseEntity result and message. parse only widens parse_2's
 * return type. On blank input or any JSONException the returned bean carries result false and a
 * fixed fallback message, never null.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LastPageBean extends BaseEntity {

	private String issuerName;
	private String issuerId;
	private String issuerMobile;
	private String isReport;
	private String qq;
	/**
	 * ziLiaoList is filled from "aurls" and baoAnList from "burls"; both start empty, so their
	 * getters return null only after a setter is given null.
	 */
	private ArrayList ziLiaoList = new ArrayList();
	private ArrayList baoAnList = new ArrayList();

	public ArrayList getBaoAnList() {
		return baoAnList;
	}

	public String getIsReport() {
		return isReport;
	}

	public String getIssuerId() {
		return issuerId;
	}

	public String getIssuerMobile() {
		return issuerMobile;
	}

	public String getIssuerName() {
		return issuerName;
	}

	public String getQq() {
		return qq;
	}

	public ArrayList getZiLiaoList() {
		return ziLiaoList;
	}

	public void setBaoAnList(ArrayList baoAnList) {
		this.baoAnList = baoAnList;
	}

	public void setIsReport(String isReport) {
		this.isReport = isReport;
	}

	public void setIssuerId(String issuerId) {
		this.issuerId = issuerId;
	}

	public void setIssuerMobile(String issuerMobile) {
		this.issuerMobile = issuerMobile;
	}

	public void setIssuerName(String issuerName) {
		this.issuerName = issuerName;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public void setZiLiaoList(ArrayList ziLiaoList) {
		this.ziLiaoList = ziLiaoList;
	}

	public static BaseEntity parse(String str) {
		return parse_2(str);
	}

	public static LastPageBean parse_2(String str) {
		LastPageBean lastPageBean = new LastPageBean();
		if (!StringUtils.isBlank(str)) {
			try {
				JSONObject jo = new JSONObject(str);
				boolean result = jo.getBoolean("result");
				// Every key read in this block is required once result is true; a missing one
				// throws and the catch turns the whole response into a failure, though lists
				// already filled keep their entries.
				if (result) {
					lastPageBean.setIssuerName(jo.getString("issuerName"));
					lastPageBean.setIssuerId(jo.getString("issuerId"));
					lastPageBean.setIssuerMobile(jo.getString("issuerMobile"));
					lastPageBean.setIsReport(jo.getString("isReport"));
					lastPageBean.setQq(jo.getString("qq"));

					String aurls = jo.getString("aurls");
					if (!StringUtils.isBlank(aurls)) {
						// String.split drops trailing empty pieces, so "a.jpg,b.jpg," yields two
						// elements. An empty middle piece, as in "a.jpg,,b.jpg", survives the
						// split and is left to the isBlank check below.
						String[] li = aurls.split(",");
						for (String filePath : li) {
							if (!StringUtils.isBlank(filePath) && !",".equals(filePath)) {
								lastPageBean.getZiLiaoList().add(filePath);
							}
						}
					}

					String burls = jo.getString("burls");
					if (!StringUtils.isBlank(burls)) {
						String[] li = burls.split(",");
						for (String filePath : li) {
							if (!StringUtils.isBlank(filePath)&& !",".equals(filePath)) {
								lastPageBean.getBaoAnList().add(filePath);
							}
						}
					}

				}
				lastPageBean.setResult(result);
				lastPageBean.setMessage(jo.getString("message"));
			} catch (JSONException e) {
				e.printStackTrace();
				lastPageBean.setResult(false);
				lastPageBean.setMessage("网络异常，请稍后重试");
			}
		} else {
			lastPageBean.setResult(false);
			lastPageBean.setMessage("网络异常，请稍后重试");
		}
		return lastPageBean;
	}

}
