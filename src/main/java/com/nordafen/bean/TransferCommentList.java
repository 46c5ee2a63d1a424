/*
 * Parses the comment list response into TransferComment objects together with BaseEntity's result
 * flag and message. parse delegates to parse_2. On result true it requires the "ja" array and
 * reads eleven keys per item unconditionally, while the voice keys are optional. Blank input or
 * any JSONException gives result false and a fixed retry message.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransferCommentList extends BaseEntity {
	
	private List tcList;
	
	public TransferCommentList(){
		tcList = new ArrayList();
	}
	
	
	public static BaseEntity parse(String data) {
		return parse_2(data);
	}
	
//获取二手物品评论列表
	public static TransferCommentList parse_2(String data) {
		System.out.println("------------TransferCommentList-------------" + data);
		TransferCommentList tcl = new TransferCommentList();
		if(!StringUtils.isBlank(data)){
			try {
				JSONObject jo = new JSONObject(data);
				boolean result = jo.getBoolean("result");
				
				if(result){
					
					// getJSONArray throws when "ja" is absent, so a response with result true but
					// no array ends in the catch with result false.
					JSONArray ja = jo.getJSONArray("ja");
					
					for(int i=0; i<ja.length(); i++){
						final JSONObject js = ja.getJSONObject(i);
						
						TransferComment tc = new TransferComment();
						
						// If any of these required keys is missing, the call throws and stops the
						// loop; comments already added stay in tcl while result becomes false.
						tc.setTcId(js.getString("tcId"));
						tc.setTransferId(js.getString("transferId"));
						tc.setIconUrl(js.getString("iconUrl"));
						tc.setSenderId(js.getString("senderId"));
						tc.setReceiverId(js.getString("receiverId"));
						tc.setSenderName(js.getString("senderName"));
						tc.setSenderProtrait(js.getString("senderProtrait"));
						tc.setReceiverName(js.getString("receiverName"));
						tc.setComment(js.getString("comment"));
						tc.setCommentTimeConvert(js.getString("commentTimeConvert"));
						tc.setToCommentId(js.getString("toCommentId"));
						
						if(js.has("voiceUrl")){
							tc.setVoiceUrl(js.getString("voiceUrl"));
						}
						
						if(js.has("voiceLength")){
							tc.setVoiceLength(js.getString("voiceLength"));
						}
						
						
						tcl.getTcList().add(tc);
					}
					
				}
				
				// This runs for both result values, so a false response keeps the server's own
				// message; a missing "message" key still lands in the catch.
				tcl.setResult(result);
				tcl.setMessage(jo.getString("message"));
				
			} catch (JSONException e) {
				tcl.setResult(false);
				tcl.setMessage("网络不给力，请稍后重试");
				e.printStackTrace();
			}
		}else{
			tcl.setResult(false);
			tcl.setMessage("网络不给力，请稍后重试");
		}
		
		return tcl;
	}
	
	
	
	public List getTcList() {
		return tcList;
	}
	
	
	public void setTcList(List tcList) {
		this.tcList = tcList;
	}

}
