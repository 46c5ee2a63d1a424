/*
 * Turns a category response into TransferCategory objects, together with the result flag and
 * message held by BaseEntity. parse delegates to parse_2, which reads "result" and walks the
 * category array only when it is true. parse_2 returns a new object on every path. Blank input or
 * any JSONException yields result false with a fixed retry message.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransferCategoryList extends BaseEntity {
	
	/**
	 * Raw list of TransferCategory, created empty by the constructor so parse_2 can add to it
	 * without a null check.
	 */
	List transferCategories;
	
	public TransferCategoryList(){
		transferCategories = new ArrayList();
	}

	

	public static BaseEntity parse(String jsonData) {
		return parse_2(jsonData);
	}
	
//获取二手物品分类信息
	public static TransferCategoryList parse_2(String jsonData) {
		System.out.println("------------TransferCategoryList--------------" + jsonData);
		TransferCategoryList tcs = new TransferCategoryList();
		if(!StringUtils.isBlank(jsonData)){
			try {
				JSONObject jsonObject = new JSONObject(jsonData);
				boolean result = jsonObject.getBoolean("result");
				
				if(result){
					
					JSONArray jAry = null;
					
					if(jsonObject.has("jAry")){
						jAry = jsonObject.getJSONArray("jAry");
					}
					
					// Checked after "jAry", so "ja" wins when a response carries both; if neither
					// key is present, jAry stays null and the loop below runs zero times.
					if(jsonObject.has("ja")){
						jAry = jsonObject.getJSONArray("ja");
					}
					
					
					for(int i=0; jAry != null && i<jAry.length(); i++){
						final JSONObject js = jAry.getJSONObject(i);
						
						TransferCategory tc = new TransferCategory();
						
						if(js.has("id")){
							tc.setId(js.getString("id"));
						}
						
						if(js.has("trCategoryCode")){
							tc.setTrCategoryCode(js.getString("trCategoryCode"));
						}
						
						if(js.has("trCategoryName")){
							tc.setTrCategoryName(js.getString("trCategoryName"));
						}
						
						// The keys dicCode and dicName are read after the trCategory keys, so they
						// overwrite them when both forms appear in one item.
						if(js.has("dicCode")){
							tc.setTrCategoryCode(js.getString("dicCode"));
						}
						
						if(js.has("dicName")){
							tc.setTrCategoryName(js.getString("dicName"));
						}
						
						tcs.getTransferCategories().add(tc);
					}
					
				}
				
				tcs.setResult(result);
				// A missing "message" throws here after result was set, so the catch turns result
				// back to false even though categories may already be in the list.
				tcs.setMessage(jsonObject.getString("message"));
				
				
			} catch (JSONException e) {
				e.printStackTrace();
				tcs.setResult(false);
				tcs.setMessage("网络异常，请重试!");
			}
		}else{
			tcs.setResult(false);
			tcs.setMessage("网络异常，请重试!");
		}
		
		
		return tcs;
	}
	
	
	public List getTransferCategories() {
		return transferCategories;
	}
	
	
	public void setTransferCategories(List transferCategories) {
		this.transferCategories = transferCategories;
	}

}
