/*
 * Parses a region-list response into CityBean objects. It reads the "S" string and, when that is
 * not blank, turns every element of the "T" array into a CityBean. Unlike the other parsers here,
 * it never sets result or message. The flag field is not filled from "S" either.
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
 * 城市信息列表
 * 
 */
public class CityBeanList extends BaseEntity {
	private String flag;
	private List cityList = new ArrayList();

	public static BaseEntity parse(String json) {
		return parse_2(json);
	}

	public static CityBeanList parse_2(String json) {
		CityBeanList cityBeanList = new CityBeanList();
		if (!StringUtils.isBlank(json)) {
			try {
				JSONObject jsonObject = new JSONObject(json);
				// "S" must be present; without it the parse throws and the list stays empty.
				String flag = jsonObject.getString("S");
				if (!StringUtils.isBlank(flag)) {
					JSONArray ja_array = jsonObject.getJSONArray("T");
					for (int i = 0; i < ja_array.length(); i++) {
						JSONObject jao = ja_array.getJSONObject(i);
						CityBean cityBean = new CityBean();
						// All three keys are required per element; one missing key stops the loop
						// at that element.
						cityBean.setDQid(jao.getString("DQid"));
						cityBean.setDQname(jao.getString("DQname"));
						cityBean.setDQtype(jao.getString("DQtype"));
						cityBeanList.getCityList().add(cityBean);
					}
				}
			} catch (JSONException e) {
				// A failure only prints the stack trace, so the caller receives whatever cities
				// were added before it.
				e.printStackTrace();
			}
		}
		// Blank input also returns a bean with an empty list and no error indication.
		return cityBeanList;
	}

	public List getCityList() {
		return cityList;
	}

	public String getFlag() {
		return flag;
	}

	public void setCityList(List cityList) {
		this.cityList = cityList;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	@Override
	public String toString() {
		return "CityBeanList [flag=" + flag + ", cityList=" + cityList + "]";
	}
}
