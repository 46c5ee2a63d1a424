/*
 * Builds one flat list of SeachContent search hits from a server reply that may hold two arrays,
 * ja and jsAry. Both arrays go through the same per-item mapping and are appended in order, ja
 * first, so hits from both end up in a single list. The outcome travels in the inherited result
 * and message. A blank reply or any exception yields result false with a fixed retry message.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SeachContentList extends BaseEntity{

	private List content = new ArrayList();
     
	/**
	 * Returns a non-null object in every case. Only result and message are required keys; both
	 * arrays and every per-item key are optional.
	 */
	public static SeachContentList parseSeachContent(String json) {
		
		SeachContentList scl = new SeachContentList();
		if(!StringUtils.isBlank(json)){
			try {
				JSONObject jsonObject = new JSONObject(json);
				boolean result = jsonObject.getBoolean("result");
				if(result){
					if(jsonObject.has("ja")){
						JSONArray jsonArray = jsonObject.getJSONArray("ja");
						if(jsonArray != null && jsonArray.length() != 0){
							for(int i = 0;i < jsonArray.length();i++){
								JSONObject jo = jsonArray.getJSONObject(i);
								SeachContent sc = new SeachContent();
								
								// The id checks run in the order articleId (type 0), showId (type
								// 2), transferId (type 1), and each match overwrites the one
								// before. Example: an item with both articleId and transferId ends
								// with the transferId value and type 1. An item with none of the
								// three keys leaves id and type untouched.
								if(jo.has("articleId")){
									sc.setId(jo.getString("articleId"));
									sc.setType(0);
								}
								if(jo.has("showId")){
									sc.setId(jo.getString("showId"));
									sc.setType(2);
								}
									
								if(jo.has("transferId")){
									sc.setId(jo.getString("transferId"));
								     sc.setType(1);
								}
								
								// Later keys win here too: title overrides articleName,
								// description overrides photoDesc and articleTag, and showPhotoUrl
								// overrides transferIconUrl and articleIconUrl.
								if(jo.has("articleName")){
									sc.setTitle(jo.getString("articleName"));
								}
								if(jo.has("title")){
									sc.setTitle(jo.getString("title"));
								}
								if(jo.has("articleTag")){
									sc.setDesc(jo.getString("articleTag"));
								}
								if(jo.has("photoDesc")){
									sc.setDesc(jo.getString("photoDesc"));
								}
								if(jo.has("description")){
									sc.setDesc(jo.getString("description"));
								}
								if(jo.has("articleIconUrl")){
									sc.setPicUrl(jo.getString("articleIconUrl"));
								}
								if(jo.has("transferIconUrl")){
									sc.setPicUrl(jo.getString("transferIconUrl"));
								}
								if(jo.has("showPhotoUrl")){
									sc.setPicUrl(jo.getString("showPhotoUrl"));
								}
								
								scl.getContent().add(sc);
							}
						}
					}
					
					// Uses the same mapping as the ja loop above, so a change to one loop has to
					// be repeated in the other to keep both kinds of hits alike.
					if(jsonObject.has("jsAry")){
						JSONArray jsonArray = jsonObject.getJSONArray("jsAry");
						if(jsonArray != null && jsonArray.length() != 0){
							for(int i = 0;i < jsonArray.length();i++){
								JSONObject jo = jsonArray.getJSONObject(i);
								SeachContent sc = new SeachContent();
								
								if(jo.has("articleId")){
									sc.setId(jo.getString("articleId"));
									sc.setType(0);
								}
								if(jo.has("showId")){
									sc.setId(jo.getString("showId"));
									sc.setType(2);
								}
									
								if(jo.has("transferId")){
									sc.setId(jo.getString("transferId"));
								     sc.setType(1);
								}
								
								if(jo.has("articleName")){
									sc.setTitle(jo.getString("articleName"));
								}
								if(jo.has("title")){
									sc.setTitle(jo.getString("title"));
								}
								if(jo.has("articleTag")){
									sc.setDesc(jo.getString("articleTag"));
								}
								if(jo.has("photoDesc")){
									sc.setDesc(jo.getString("photoDesc"));
								}
								if(jo.has("description")){
									sc.setDesc(jo.getString("description"));
								}
								if(jo.has("articleIconUrl")){
									sc.setPicUrl(jo.getString("articleIconUrl"));
								}
								if(jo.has("transferIconUrl")){
									sc.setPicUrl(jo.getString("transferIconUrl"));
								}
								if(jo.has("showPhotoUrl")){
									sc.setPicUrl(jo.getString("showPhotoUrl"));
								}
								
								scl.getContent().add(sc);
							}
						}
					}
						
				}
				scl.setResult(result);
				scl.setMessage(jsonObject.getString("message"));
			} catch (Exception e) {
				e.printStackTrace();
				scl.setResult(false);
				scl.setMessage("您的网络异常，请重试!");
			}
		}else{
			scl.setResult(false);
			scl.setMessage("您的网络异常，请重试!");
		}
		return scl;
	}

	public List getContent() {
		return content;
	}

	public void setContent(List content) {
		this.content = content;
	}
	
	
}
