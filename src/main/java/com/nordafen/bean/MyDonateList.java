/*
 * Turns a donation-list JSON reply into a MyDonateList. parse_2 flattens each day group in js into
 * one list of Donate objects and copies four optional count strings, while the inherited result
 * and message flags record success. Blank input or any JSONException gives an object with result
 * false and a fixed retry message.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyDonateList extends BaseEntity {

	static String TAG = "MyDonateList";

	/**
	 * Counts stay as the raw strings from the reply and are null when their key is absent;
	 * donateUserCout is filled from the key donateUserCount.
	 */
	private String donateUserCout, donateNum, areaUserCount, myDonateNum;

	/**
	 * Raw list holding Donate objects in reply order, so each day's donations stay together and
	 * the days follow one another.
	 */
	List dList = new ArrayList();

	public static BaseEntity parse(String str) {
		return parse_2(str);
	}

	public static MyDonateList parse_2(String str) {
		System.out.println("--------------MyDonateList----------------" + str);
		MyDonateList mList = new MyDonateList();
		if (!StringUtils.isBlank(str)) {
			try {
				JSONObject jO = new JSONObject(str);
				boolean result = jO.getBoolean("result");
				if (result) {
					// JSONObject.get throws when js is absent, so a true result without js ends in
					// the catch and is reported as a failure.
					if (null != jO.get("js")
							&& !StringUtils.isBlank(jO.get("js").toString())) {
						JSONArray jA = jO.getJSONArray("js");
						for (int i = 0; i < jA.length(); i++) {
							JSONObject joTmp = jA.getJSONObject(i);
							JSONArray jATmp = joTmp.getJSONArray("ja");
							for (int j = 0; j < jATmp.length(); j++) {
								JSONObject joAtTmp = jATmp.getJSONObject(j);
								Donate dTmp = new Donate();
								// only the first donation of a day carries the date
								if (j == 0) {
									dTmp.setDanateDate(joTmp
											.getString("danateDate"));
								} else {
									dTmp.setDanateDate("");
								}

								dTmp.setId(joAtTmp.getString("id"));
								dTmp.setDonatorAddress(joAtTmp
										.getString("donatorAddress"));
								dTmp.setTitle(joAtTmp.getString("title"));
								dTmp.setDonateStatus(joAtTmp
										.getString("donatorStatus"));

								// Example: js [{danateDate:"d1", ja:[a,b]}, {danateDate:"d2",
								// ja:[c]}] yields three entries dated "d1", "", "d2", so a
								// non-empty date marks the start of each day.
								mList.getdList().add(dTmp);
							}
						}
					}
				}
				// The counts are read whether result is true or false.
				if (jO.has("donateUserCount")) {
					mList.setDonateUserCout(jO.getString("donateUserCount"));
				}
				if (jO.has("areaUserCount")) {
					mList.setAreaUserCount(jO.getString("areaUserCount"));
				}
				if (jO.has("donateNum")) {
					mList.setDonateNum(jO.getString("donateNum"));
				}
				if (jO.has("myDonateNum")) {
					mList.setMyDonateNum(jO.getString("myDonateNum"));
				}
				mList.setMessage(jO.getString("message"));
				mList.setResult(result);
			} catch (JSONException e) {
				// Donate entries added before the exception remain in dList even though result
				// becomes false.
				e.printStackTrace();
				mList.setMessage("网络错误!请重试");
				mList.setResult(false);
			}
		} else {
			mList.setMessage("网络错误!请重试");
			mList.setResult(false);
		}
		return mList;
	}

	public String getAreaUserCount() {
		return areaUserCount;
	}

	public String getDonateNum() {
		return donateNum;
	}

	public String getDonateUserCout() {
		return donateUserCout;
	}

	public String getMyDonateNum() {
		return myDonateNum;
	}

	public List getdList() {
		return dList;
	}

	public void setAreaUserCount(String areaUserCount) {
		this.areaUserCount = areaUserCount;
	}

	public void setDonateNum(String donateNum) {
		this.donateNum = donateNum;
	}

	public void setDonateUserCout(String donateUserCout) {
		this.donateUserCout = donateUserCout;
	}

	public void setMyDonateNum(String myDonateNum) {
		this.myDonateNum = myDonateNum;
	}

	public void setdList(List dList) {
		this.dList = dList;
	}

}
