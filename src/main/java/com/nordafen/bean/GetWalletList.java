/*
 * Turns a JSON reply text into a GetWalletList. parse forwards to parse_2, which reads the result
 * flag and, only when it is true, the optional style and the optional ja array, building one
 * GetWallet per element into getWallets. message and result are set last from the reply. Blank
 * input or any JSONException instead yields result false and a fixed network-error message.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetWalletList extends BaseEntity{

	private String style;
	/**
	 * Starts empty, so a failed or result-false parse returns an empty list rather than null;
	 * parse_2 appends to this list directly.
	 */
	private List getWallets=new ArrayList<>();
	
	
	/**
	 * Returns the base type; parse_2 gives the same object with its concrete type.
	 */
	public static BaseEntity parse(String json){
		
		return parse_2(json);
		
	}
	
	public static GetWalletList parse_2(String json) {
		System.out.println("----------GetWalletList-------------" + json);
		GetWalletList getWalletList=new GetWalletList();
		if(!StringUtils.isBlank(json)){
			
			try {
				JSONObject jso=new JSONObject(json);
				
				boolean result=jso.getBoolean("result");
				
				if(result){
					
					if(jso.has("style")){
						getWalletList.setStyle(jso.getString("style"));
					}
					
					if(jso.has("ja")){
						JSONArray ja=jso.getJSONArray("ja");
						
						for (int i = 0; i < ja.length(); i++) {
							JSONObject jsoObject=ja.getJSONObject(i);
							
							GetWallet getWallet=new GetWallet();
							// getDouble is used for amount, so a value that is not numeric throws.
							// The whole reply then becomes a failure, but entries already added
							// stay in the list.
							getWallet.setAmount(jsoObject.getDouble("amount"));
							getWallet.setGetAccountTime(jsoObject.getString("getAccountTime"));
							getWallet.setStatus(jsoObject.getString("status"));
							getWallet.setToAccountId(jsoObject.getString("toAccountId"));
							getWallet.setId(jsoObject.getString("id"));
							getWallet.setTurnAccountTime(jsoObject.getString("turnAccountTime"));
							
							if(jsoObject.has("operateTime")){
								getWallet.setOperateTime(jsoObject.getString("operateTime"));
							}
							
							getWalletList.getWallets.add(getWallet);
							
						}
						
					}
					
				}
				
				getWalletList.setResult(result);
				getWalletList.setMessage(jso.getString("message"));
				
			} catch (JSONException e) {
				e.printStackTrace();
				getWalletList.setResult(false);
				getWalletList.setMessage("网络异常，请稍后重试");
				
			}
			
		}else{
			getWalletList.setResult(false);
			getWalletList.setMessage("网络异常，请稍后重试");
		}
		
		return getWalletList;
		
	}

	public List getGetWallets() {
		return getWallets;
	}

	public String getStyle() {
		return style;
	}

	public void setGetWallets(List getWallets) {
		this.getWallets = getWallets;
	}

	public void setStyle(String style) {
		this.style = style;
	}
	
}
