/*
 * Parses a seller-page reply into the seller's header data (nickname, icon, evaluation count and
 * rate) and a list of SellerInfo items taken from the transfers array. parse forwards to
 * parseSellerInfoList for BaseEntity callers. All data keys are optional; only result and message
 * are required. Any JSONException turns the outcome into result false with a fixed retry message.
 * The raw reply is printed to standard output before parsing.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SellerInfoList extends BaseEntity {
	
	/**
	 * Raw list of SellerInfo objects, starting empty rather than null.
	 */
	private List sellerInfos=new ArrayList();
	
	private int evaluateSize;
	
	private int wellRate;
	
	private String nickName;
	
	private String iconUrl;
	
	public static BaseEntity parse(String json) {
		return parseSellerInfoList(json);
	}

	public int getEvaluateSize() {
		return evaluateSize;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getNickName() {
		return nickName;
	}

	public List getSellerInfos() {
		return sellerInfos;
	}

	public int getWellRate() {
		return wellRate;
	}

	public void setEvaluateSize(int evaluateSize) {
		this.evaluateSize = evaluateSize;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setSellerInfos(List sellerInfos) {
		this.sellerInfos = sellerInfos;
	}

	public void setWellRate(int wellRate) {
		this.wellRate = wellRate;
	}


   public static SellerInfoList parseSellerInfoList(String json){
	   System.out.println("------------------SellerInfoList----------------"+json);
	   SellerInfoList siles=new SellerInfoList();
	   if(!StringUtils.isBlank(json)){
		   try {
				JSONObject jsonObject=new JSONObject(json);
				boolean result = jsonObject.getBoolean("result");
				if(result){
					// Each braceless if guards just the one setter after it. evaluateSize and
					// wellRate are read with getInt, so a value that is not a number raises
					// JSONException and fails the whole parse.
					if(jsonObject.has("evaluateSize"))
						siles.setEvaluateSize(jsonObject.getInt("evaluateSize"));
					
					if(jsonObject.has("wellRate"))
						siles.setWellRate(jsonObject.getInt("wellRate"));
					
					if(jsonObject.has("nickName"))
						siles.setNickName(jsonObject.getString("nickName"));
					
					if(jsonObject.has("iconUrl"))
						siles.setIconUrl(jsonObject.getString("iconUrl"));
					
					if(jsonObject.has("transfers")){
						JSONArray jsonArray = jsonObject.getJSONArray("transfers");
						for(int i = 0;i < jsonArray.length();i++){
							JSONObject jo = jsonArray.getJSONObject(i);
							SellerInfo si=new SellerInfo();
							if(jo.has("isCollected"))
								si.setIsCollected(jo.getString("isCollected"));
							if(jo.has("id"))
								si.setId(jo.getString("id"));
							if(jo.has("title"))
								si.setTitle(jo.getString("title"));
							if(jo.has("oriPrice"))
								si.setOriPrice(jo.getInt("oriPrice"));
							if(jo.has("iconUrl"))
								si.setIconUrl(jo.getString("iconUrl"));
							if(jo.has("currentPrice"))
								si.setCurrentPrice(jo.getInt("currentPrice"));
							if(jo.has("commetSize"))
								si.setCommetSize(jo.getInt("commetSize"));
							// urls is one comma-separated string that is split into photo entries.
							// Example: "a.jpg,b.jpg" gives two photos, and "a.jpg,,b.jpg" gives
							// three with an empty middle one. A trailing comma adds nothing
							// because split drops trailing empty strings. A blank value adds no
							// photos.
							if(jo.has("urls")){
								String imgs = jo.getString("urls");
								if(!StringUtils.isBlank(imgs)){
									String[] imgsArray = imgs.split(",");
									for(String str:imgsArray){
										si.getPhotos().add(str);
									}
								}
							}
							
							siles.getSellerInfos().add(si);
							
						}
					}
				}
				siles.setResult(result);
				siles.setMessage(jsonObject.getString("message"));
		   }catch(JSONException e){
			   e.printStackTrace();
				siles.setResult(false);
				siles.setMessage("网络异常，请稍后重试");
		   }
	   }else{
		   siles.setResult(false);
		   siles.setMessage("网络异常，请稍后重试");
	   }
	   return siles;
	   
   }
}
