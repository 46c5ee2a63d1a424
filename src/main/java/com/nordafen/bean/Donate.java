/*
 * Holds one donation record and builds it from a response whose "donate" object contains a nested
 * "donateRecord". When "result" is true, parse_2 copies seven required string fields from that
 * record and splits its comma-separated "newPhotoUrl" into photoUrls. danateDate and the
 * coordinates are not set here; DonateList fills the coordinates for its items. Blank input or any
 * JSON error yields result false with a fixed retry message.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Donate extends BaseEntity {
	/**id*/
	private String id;
	/**捐赠地址*/
	private String donatorAddress;
    /**捐赠时间*/ 
	private String danateDate;
    /**状态*/	
	private String donateStatus;
	/**捐赠号码*/
	private String donationNum;
	/**捐赠名称*/
	private String donationDesc;
	/**捐赠类型*/
	private String donateType;
	/**标题*/
	private String title;
	/**活动x值*/
	private String donatorCoordX;
	/**活动y值*/
	private String donatorCoordY;
	/**图片路径*/
    private ArrayList photoUrls=new ArrayList();

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getDonatorAddress() {
		return donatorAddress;
	}
	public void setDonatorAddress(String donatorAddress) {
		this.donatorAddress = donatorAddress;
	}
	public String getDanateDate() {
		return danateDate;
	}
	public void setDanateDate(String danateDate) {
		this.danateDate = danateDate;
	}
	public String getDonateStatus() {
		return donateStatus;
	}
	public void setDonateStatus(String donateStatus) {
		this.donateStatus = donateStatus;
	}
	public String getDonationNum() {
		return donationNum;
	}
	public void setDonationNum(String donationNum) {
		this.donationNum = donationNum;
	}
	public String getDonationDesc() {
		return donationDesc;
	}
	public void setDonationDesc(String donationDesc) {
		this.donationDesc = donationDesc;
	}
	public String getDonateType() {
		return donateType;
	}
	public void setDonateType(String donateType) {
		this.donateType = donateType;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getDonatorCoordX() {
		return donatorCoordX;
	}
	public void setDonatorCoordX(String donatorCoordX) {
		this.donatorCoordX = donatorCoordX;
	}
	public String getDonatorCoordY() {
		return donatorCoordY;
	}
	public void setDonatorCoordY(String donatorCoordY) {
		this.donatorCoordY = donatorCoordY;
	}	
	public ArrayList getPhotoUrls() {
		return photoUrls;
	}
	public void setPhotoUrls(ArrayList photoUrls) {
		this.photoUrls = photoUrls;
	}
	public static BaseEntity parse(String jsonData) {
		return parse_2(jsonData);
	}
	public static Donate parse_2(String jsonData) {
		System.out.println("---------Donate------------"+jsonData);
		Donate obj=new Donate();
		if (!StringUtils.isBlank(jsonData)) {
			try {
				JSONObject jo = new JSONObject(jsonData);
				boolean result=jo.getBoolean("result");
				if(result){
					 // Both "donate" and its "donateRecord" are required; either one missing
					 // throws and the catch reports failure.
					 JSONObject find=jo.getJSONObject("donate");
				     JSONObject  dr = find.getJSONObject("donateRecord");
				    // Each pass re-reads the same donateRecord and sets the same fields, so the
				    // outcome does not depend on how many keys "donate" has. Because "donate"
				    // holds at least the donateRecord key, the loop runs at least once.
				    for(int i=0;i<find.length();i++){
					    	 dr=find.getJSONObject("donateRecord");
					    	obj.setId(dr.getString("id"));
					    	obj.setDonatorAddress(dr.getString("donatorAddress"));
					    	obj.setDonateStatus(dr.getString("donateStatus"));
					    	obj.setDonationNum(dr.getString("donationNum"));
					    	obj.setDonationDesc(dr.getString("donationDesc"));
					    	obj.setTitle(dr.getString("title"));
					    	obj.setDonateType(dr.getString("donateType"));
					    	
					    }
				    // newPhotoUrl must be present even if blank. "p1.jpg,p2.jpg" adds two entries,
				    // but unlike CommonDetailBean, empty pieces between commas are not filtered,
				    // so "p1.jpg,,p2.jpg" adds three.
				    String photos=dr.getString("newPhotoUrl");
					if(!StringUtils.isBlank(photos)){
							String[] urls=photos.split(",");
							for(int j=0;j<urls.length;j++){
								obj.getPhotoUrls().add(urls[j]);
							}
					   }
					    } 
				// A missing "message" throws after the fields are set, and the catch then sets
				// result to false.
				obj.setResult(result);
				obj.setMessage(jo.getString("message"));
				} catch (JSONException e) {							 
				e.printStackTrace();
				obj.setResult(false);
				obj.setMessage("网络异常，请重试!");
			}			
			} else {
			obj.setResult(false);
			obj.setMessage("网络异常，请重试!");
		}			
		return obj;
	}
	
	
	
}
