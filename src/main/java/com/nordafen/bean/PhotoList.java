/*
 * Turns a JSON response string into a PhotoList whose datas list holds one Photo per element of
 * the "ja" array. parse_2 does the work, and parse returns the same object typed as BaseEntity.
 * The outcome is carried by the inherited result and message fields. When the input is blank or
 * any JSON step throws, those fields get false and a fixed network-error message.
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
 * @description:  照片列表
 */
public class PhotoList extends BaseEntity {
	/**
	 * Filled by parse_2 with Photo objects in array order; stays empty when result is false or
	 * when "ja" is absent.
	 */
	private List datas= new ArrayList();
	
	public static BaseEntity parse(String result1){
		return parse_2(result1);
	}
	
	public static PhotoList parse_2(String result){
		System.out.println("-------------PhotoList---------------"+result);
		PhotoList pList = new PhotoList();
		if (!StringUtils.isBlank(result)) {
			try {
				JSONObject object = new JSONObject(result);
				boolean tf = object.getBoolean("result");
				if (tf) {
					if (object.has("ja")) {
						JSONArray ja = object.getJSONArray("ja");
						for(int i = 0; i < ja.length(); i++){
							JSONObject key = ja.getJSONObject(i);
							Photo photo = new Photo();
							// id, photoUrl, scanNum, showLovedNum, photoAddress, title and
							// isLovedByMe are read without a has() check, so one missing key
							// throws and the whole response is reported as failed, although photos
							// already added stay in datas.
							photo.setId(key.getString("id"));
							photo.setUrl(key.getString("photoUrl"));
							if(key.has("uploadTimeCovert")){
								photo.setTime(key.getString("uploadTimeCovert"));
							}
							photo.setBrowseNum(key.getInt("scanNum"));//浏览量
							photo.setLoveNumber(key.getInt("showLovedNum"));//点赞量
							photo.setAddress(key.getString("photoAddress"));
							photo.setTitle(key.getString("title"));
							// Only the exact string "yes" marks the photo as loved; any other
							// value, including "Yes", gives false.
							photo.setLovered("yes".equals(key.getString("isLovedByMe")));
							
							if(key.has("photoWidth")){
								photo.setWidth(key.getString("photoWidth"));
							}
							if(key.has("photoHeight")){
								photo.setHeight(key.getString("photoHeight"));
							}
							pList.getDatas().add(photo);
						}
					}
				}
				// "message" is read even when result is false; if it is missing, the catch below
				// turns result to false.
				pList.setMessage(object.getString("message"));
				pList.setResult(tf);
			} catch (JSONException e) {
				e.printStackTrace();
				pList.setMessage("网络错误!请重试");
				pList.setResult(false);
			}
		}else{
			pList.setMessage("网络错误!请重试");
			pList.setResult(false);
		}
		return pList;
	}

	public List getDatas() {
		return datas;
	}

	public void setDatas(List datas) {
		this.datas = datas;
	}
}
