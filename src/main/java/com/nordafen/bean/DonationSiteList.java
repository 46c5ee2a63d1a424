/*
 * Parses a JSON response listing donation sites into DonationSite objects held in dList. parse
 * delegates to parse_2. On blank input or any JSONException, parse_2 sets result false with a
 * fixed retry message; otherwise it copies the "result" flag and "message".
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DonationSiteList extends BaseEntity {

	List dList = new ArrayList();
	public static BaseEntity parse(String result) {
		return parse_2(result);
	}

	public static DonationSiteList parse_2(String result) {
		System.out.println("-------DonationSiteList-------"+result);
		DonationSiteList bean = new DonationSiteList();
		if (StringUtils.isBlank(result)) {
			bean.setResult(false);
			bean.setMessage("网络异常，请重试！");
			return bean;
		}else{
			try {
				JSONObject jobj = new JSONObject(result);
				boolean ok  = jobj.getBoolean("result");
				if(ok){
					// When result is true, "ja" and all six keys of each element are required.
					// donateNum must read as an int and the coordinates as doubles, or parsing
					// stops.
					JSONArray ja = jobj.getJSONArray("ja");
					for (int i = 0; i < ja.length(); i++) {
						JSONObject jo = ja.getJSONObject(i);
						DonationSite donationSite = new DonationSite();
						donationSite.setAddress(jo.getString("address"));
						donationSite.setDonateNum(jo.getInt("donateNum"));
						donationSite.setLatitude(jo.getDouble("latitude"));
						donationSite.setLongitude(jo.getDouble("longitude"));
						donationSite.setSiteName(jo.getString("siteName"));
						donationSite.setTel(jo.getString("tel"));
						bean.getdList().add(donationSite);
					}
				}
				bean.setResult(ok);
				bean.setMessage(jobj.getString("message"));
			} catch (JSONException e) {
				bean.setResult(false);
				bean.setMessage("网络异常，请重试！");
				return bean;
			}
		}
		return bean;
	}

	public List getdList() {
		return dList;
	}

	public void setdList(List dList) {
		this.dList = dList;
	}

}
