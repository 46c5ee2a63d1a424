/*
 * Parses a list response into StoreBean entries, one per element of the optional "ja" array, kept
 * in array order in infos. Unlike StoreBean.parse_2, each element is read flat and almost every
 * key is optional. Only crID is required: a missing crID throws, stops the loop and sets result
 * false with the fixed retry message, while entries added before it stay in infos.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreBeanList extends BaseEntity {
	
	/**
	 * Raw list of StoreBean objects, created empty so a failed or empty parse still returns a
	 * non-null list.
	 */
	List infos = new ArrayList();
	
	
	public static BaseEntity parse(String s) {
		return parse_2(s);
	}
	public static StoreBeanList parse_2(String json){
		StoreBeanList blist = null;
		System.out.println("----------StoreBeanList---------"+json);
		blist = new StoreBeanList();
		if(!StringUtils.isBlank(json)){
			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject(json);
				boolean result = jsonObject.getBoolean("result");
				if(result){
					// A true result without "ja" gives an empty list, not a failure.
					if(jsonObject.has("ja")){
						JSONArray ja = jsonObject.getJSONArray("ja");
						for(int i=0;i<ja.length();i++){
							StoreBean info = new StoreBean();
							JSONObject jo = ja.getJSONObject(i);
							info.setId(jo.getString("crID"));
							if(jo.has("userPortrait")){
								info.setUserHead(jo.getString("userPortrait"));
							}
							if(jo.has("userName")){
								info.setUserName(jo.getString("userName"));
							}
							if(jo.has("collectTimeConvert")){
								info.setSendTime(jo.getString("collectTimeConvert"));
							}
							if(jo.has("collectTxt")){
								info.setContent(jo.getString("collectTxt"));
							}
							// Read after collectTxt, so when both keys exist the content ends up
							// as the title.
							if(jo.has("title")){
								info.setContent(jo.getString("title"));
							}
							if(jo.has("txtDesc")){
								info.setDesc(jo.getString("txtDesc"));
							}
							if(jo.has("cid")){
								info.setCid(jo.getString("cid"));
							}
							// transferUserName and transferUserProtrait overwrite userName and
							// userHead when present; the bean's own transfer fields stay unset.
							if(jo.has("transferUserName")){
								info.setUserName(jo.getString("transferUserName"));
							}
							if(jo.has("transferUserProtrait")){
								info.setUserHead(jo.getString("transferUserProtrait"));
							}
							if(jo.has("voiceUrl")){
								info.setVolumneUrl(jo.getString("voiceUrl"));
							}
							if(jo.has("voiceLength")){
								info.setVolumneLength(jo.getString("voiceLength"));
							}
							// The photo key here is collectPhotoUrl, not the collectPhotoUrlStr
							// that StoreBean reads; blank pieces are dropped the same way.
							if(jo.has("collectPhotoUrl")){
								String pathurls = jo.getString("collectPhotoUrl");
								if(!StringUtils.isBlank(pathurls)){
									String[] path;
									path = pathurls.split(",");
									for(int j=0;j<path.length;j++){
										if(!(StringUtils.isBlank(path[j]))&&!(",".equals(path[j]))){
											info.getPaths().add(path[j]);
										}
									}
								}
							}
							if(jo.has("collectType")){
								info.setContentType(jo.getString("collectType"));
							}
							if(jo.has("currentPrice")){
								info.setCurrentPrice(jo.getString("currentPrice"));
							}
							if(jo.has("oriPrice")){
								info.setOriPrice(jo.getString("oriPrice"));
							}
							
							blist.getInfos().add(info);
						}
					}
				}
				blist.setResult(result);
				blist.setMessage(jsonObject.getString("message"));
			} catch (JSONException e) {
				e.printStackTrace();
				blist.setResult(false);
				blist.setMessage("您的网络异常，请重试!");
			}
			
		}else{
			blist.setResult(false);
			blist.setMessage("您的网络异常，请重试!");
		}
		return blist;
	}
	public List getInfos() {
		return infos;
	}
	public void setInfos(List infos) {
		this.infos = infos;
	}

}
