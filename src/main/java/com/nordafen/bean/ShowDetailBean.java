/*
 * Turns one JSON response into a detail record for a shown photo: a lover count, whether the
 * current user is among the lovers, an optional url, the lovers' url list and a nested Photo.
 * parse delegates to parse_2, which always returns a non-null bean whose inherited result flag and
 * message report the outcome. Blank input or any exception while reading gives result false with
 * the fixed retry message.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class ShowDetailBean extends BaseEntity{
	private boolean isLover;
	/**
	 * Created empty and handed out by reference; parse_2 appends to it through the getter, so
	 * calling setLoversUrls swaps the list that later additions go into.
	 */
	private ArrayList  loversUrls = new ArrayList();
	private int showLovedNum;
	private String url;
	private Photo photo = new Photo();
	public static BaseEntity parse(String s) {
		return parse_2(s);
	}
	public static ShowDetailBean parse_2(String json){
		ShowDetailBean info = null;
		System.out.println("---------ShowDetailBean-------------"+json);
		info = new ShowDetailBean();
		if(!StringUtils.isBlank(json)){
			JSONObject jsonObject =null;
			try {
				jsonObject = new JSONObject(json);
				JSONObject jo = null;
				boolean result = jsonObject.getBoolean("result");
				if(result){
					info.setShowLovedNum(jsonObject.getInt("showLovedNum"));
					// Only the exact lowercase string "yes" counts as loved; "Yes" or "true" give
					// false.
					info.setLover("yes".equals(jsonObject.getString("isLovedByMe")));
					if(jsonObject.has("url")){
						info.setUrl(jsonObject.getString("url"));
					}
					String loversUrlsStr = jsonObject.getString("showLoverUrls");
					if(!StringUtils.isBlank(loversUrlsStr)){
						// Split without filtering, so "a,,b" gives three entries with an empty
						// middle one; String.split drops only trailing empty pieces.
						String[] urls = loversUrlsStr.split(",");
						for(int i=0;i<urls.length;i++){
							info.getLoversUrls().add(urls[i]);
						}
					}
					// The nested "show" object and every key read from it are required once result
					// is true; a missing one throws, is caught, and leaves the fields already set
					// in place.
					jo = jsonObject.getJSONObject("show");
					info.getPhoto().setUserId(jo.getString("userId"));
					info.getPhoto().setBrowseNum(jo.getInt("scanNum"));
					info.getPhoto().setUrl(jo.getString("showPhotoUrl"));
					info.getPhoto().setUserName(jo.getString("issuerName"));
					info.getPhoto().setUserHead(jo.getString("issuerProtraitUrl"));
					info.getPhoto().setShowDesc(jo.getString("photoDesc"));
					info.getPhoto().setTitle(jo.getString("title"));
					info.getPhoto().setAddress(jo.getString("photoAddress"));
					info.getPhoto().setTime(jo.getString("Convettime"));
					info.getPhoto().setId(jo.getString("id"));
				}
				// Runs even when result is false, so the server's message is kept. A missing
				// message key throws, and the catch then overwrites result with false.
				info.setResult(result);
				info.setMessage(jsonObject.getString("message"));
			} catch (Exception e) {
				e.printStackTrace();
				info.setResult(false);
				info.setMessage("您的网络异常，请重试!");
			}
		}else{
			info.setResult(false);
			info.setMessage("您的网络异常，请重试!");
		}
		return info;
	}
	public ArrayList getLoversUrls() {
		return loversUrls;
	}
	public Photo getPhoto() {
		return photo;
	}
	public int getShowLovedNum() {
		return showLovedNum;
	}
	public String getUrl() {
		return url;
	}
	public boolean isLover() {
		return isLover;
	}
	public void setLover(boolean isLover) {
		this.isLover = isLover;
	}
	public void setLoversUrls(ArrayList loversUrls) {
		this.loversUrls = loversUrls;
	}
	public void setPhoto(Photo photo) {
		this.photo = photo;
	}
	public void setShowLovedNum(int showLovedNum) {
		this.showLovedNum = showLovedNum;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
	

}
