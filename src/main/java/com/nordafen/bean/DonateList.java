/*
 * Parses a donation listing into Donate items that carry only coordinates, donation number and
 * address, plus two totals. Items come from the optional "ja" array and only when "result" is
 * true. areaUserCount and donateNum are read whenever present, even for a false result. Blank
 * input or a JSON error gives result false with a fixed retry message.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DonateList  extends BaseEntity{
	 /**
	  * Package-visible list; each entry added by parse_2 is a Donate, in "ja" order.
	  */
	 List dList=new ArrayList();//返回记录
	 /**总捐赠数目*/
	 private String donateNum;
	 /**返回的数目*/
	 private String areaUserCount;

	public String getDonateNum() {
		return donateNum;
	}

	public void setDonateNum(String donateNum) {
		this.donateNum = donateNum;
	}

	public String getAreaUserCount() {
		return areaUserCount;
	}

	public void setAreaUserCount(String areaUserCount) {
		this.areaUserCount = areaUserCount;
	}

	public List getdList() {
		return dList;
	}

	public void setdList(List dList) {
		this.dList = dList;
	}
	
	public static BaseEntity parse(String jsonData) {
		return parse_2(jsonData);
	}
	public static DonateList parse_2(String jsonData) {
		System.out.println("-----------DonateList-------------"+jsonData);
		DonateList obj=new DonateList();
		if (!StringUtils.isBlank(jsonData)) {
			try {
				JSONObject jo = new JSONObject(jsonData);
				boolean result=jo.getBoolean("result");
				JSONArray ja=null;
				if(result){
					// A true result without "ja" is accepted and leaves dList empty.
					if(jo.has("ja")){
					ja = jo.getJSONArray("ja");
					for(int i=0;i<ja.length();i++){
						JSONObject tosend=ja.getJSONObject(i);
						Donate sci=new Donate();
						// Every item field is optional, so an element with none of these keys
						// still adds a Donate whose fields are all null.
						if(tosend.has("donatorCoordX")){
							sci.setDonatorCoordX(tosend.getString("donatorCoordX"));
						}
						if(tosend.has("donatorCoordY"))
							sci.setDonatorCoordY(tosend.getString("donatorCoordY"));
						if(tosend.has("donationNum"))
							sci.setDonationNum(tosend.getString("donationNum"));
						if(tosend.has("donatorAddress"))
							sci.setDonatorAddress(tosend.getString("donatorAddress"));
						obj.getdList().add(sci);
					  }
				   } 
				}
				if(jo.has("areaUserCount"))
					obj.setAreaUserCount(jo.getString("areaUserCount"));
				if(jo.has("donateNum"))
					 obj.setDonateNum(jo.getString("donateNum"));
				// Message is read before result is stored, so a missing "message" leaves result at
				// the catch's false.
				obj.setMessage(jo.getString("message"));
				obj.setResult(result);
			} catch (JSONException e) {							 
				e.printStackTrace();
				obj.setMessage("网络错误!请重试");
				obj.setResult(false);
			}			 
		} else {
			obj.setMessage("网络错误!请重试");
			obj.setResult(false);
		}
		return obj;
	}
	

}
