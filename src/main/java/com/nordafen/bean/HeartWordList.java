/*
 * Parses a heart-word reply into a HeartWordList of HeartWord entries. parse forwards to parse_2,
 * which checks result and, only when it is true and jsAry is present, maps each element onto a new
 * entry. message is read last. Blank input or a JSONException gives result false and a fixed retry
 * message.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HeartWordList extends BaseEntity{

	private List infos=new ArrayList<>();
	
	
	public static BaseEntity parse(String json){
		
		return parse_2(json);
		
	}
	
	public static HeartWordList parse_2(String json) {
		System.out.println("-----------HeartWordList-----------"+ json);
		HeartWordList heartWordList=new HeartWordList();
		if(!StringUtils.isBlank(json)){
			
			try {
				JSONObject jso=new JSONObject(json);
				boolean result=jso.getBoolean("result");
				
				if(result){
					
					if(jso.has("jsAry")){
						JSONArray ja=jso.getJSONArray("jsAry");
						
						for (int i = 0; i < ja.length(); i++) {
							HeartWord heartWord=new HeartWord();
							JSONObject jsoObject=ja.getJSONObject(i);
							
							heartWord.setId(jsoObject.getString("id"));
							// Server keys differ from field names here: voiceUrl and voiceLength
							// fill the volumne fields and operatetime fills sendTime. month, riqi
							// and xinqii are not set by this parser.
							heartWord.setVolumneUrl(jsoObject.getString("voiceUrl"));
							heartWord.setVolumneLength(jsoObject.getString("voiceLength"));
							heartWord.setSendTime(jsoObject.getString("operatetime"));
							heartWord.setContent(jsoObject.getString("textContent"));
							
							heartWordList.getInfos().add(heartWord);
							
						}
					}
					
				}
				
				heartWordList.setResult(result);
				heartWordList.setMessage(jso.getString("message"));
				
			} catch (JSONException e) {
				e.printStackTrace();
				heartWordList.setResult(false);
				heartWordList.setMessage("您的网络异常，请重试!");
			}
			
		}else{
			heartWordList.setResult(false);
			heartWordList.setMessage("您的网络异常，请重试!");
		}
		
		return heartWordList;
		
	}

	public List getInfos() {
		return infos;
	}

	public void setInfos(List infos) {
		this.infos = infos;
	}
	
}
