/*
 * Parses a list of reply posts into HuiTieBean objects held in huiTieList. parse forwards to
 * parse_2, which reads result and, only when it is true, requires a ja array and maps each
 * element's fields, some of them optional. message is read last. Blank input or any JSONException
 * produces result false and a fixed network-error message, and entries already added remain in the
 * list.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HuiTieList extends BaseEntity{

	private List huiTieList=new ArrayList<>();
	
	
	public static BaseEntity parse(String json){
		
		return parse_2(json);
		
	}
	
	public static HuiTieList parse_2(String json) {
		System.out.println("------HuiTieList-----" +json);
		HuiTieList huiTieList=new HuiTieList();
		if(!StringUtils.isBlank(json)){
			
			try {
				JSONObject jso=new JSONObject(json);
				
				boolean result=jso.getBoolean("result");
				
				if(result){
					
					// ja is fetched without a has() check, so a successful reply that lacks it
					// throws and is reported as a failure.
					JSONArray ja=jso.getJSONArray("ja");
					
					for (int i = 0; i < ja.length(); i++) {
						JSONObject jsoObject=ja.getJSONObject(i);
						
						HuiTieBean huiTieBean=new HuiTieBean();
						
						huiTieBean.setId(jsoObject.getString("id"));
						huiTieBean.setTieType(jsoObject.getString("tieType"));
						// Only the exact string yes counts; for example, no or YES both give
						// false, and a missing isIssuer key throws.
						if("yes".equals(jsoObject.getString("isIssuer"))){
							huiTieBean.setIssuer(true);
						}else{
							huiTieBean.setIssuer(false);
						}
						huiTieBean.setCommnet(jsoObject.getString("commnet"));
						huiTieBean.setVoiceUrl(jsoObject.getString("voiceUrl"));
						huiTieBean.setVoiceLength(jsoObject.getString("voiceLength"));
						huiTieBean.setCreateTime(jsoObject.getString("createTime"));
						huiTieBean.setToComment(jsoObject.getString("toComment"));
						if(jsoObject.has("toCommentNickname")){
							huiTieBean.setToCommentNickname(jsoObject.getString("toCommentNickname"));
						}
						// A missing or non-numeric floor throws, which turns the whole reply into
						// a failure.
						huiTieBean.setFloor(jsoObject.getInt("floor"));
						huiTieBean.setToCommentId(jsoObject.getString("toCommentId"));
						if(jsoObject.has("tieTypeCode")){
							huiTieBean.setTieTypeCode(jsoObject.getString("tieTypeCode"));
						}
						
						huiTieList.getHuiTieList().add(huiTieBean);
					}
					
				}
				
				huiTieList.setResult(result);
				huiTieList.setMessage(jso.getString("message"));
				
			} catch (JSONException e) {
				e.printStackTrace();
				huiTieList.setResult(false);
				huiTieList.setMessage("网络异常，请稍后重试");
			}
			
		}else{
			huiTieList.setResult(false);
			huiTieList.setMessage("网络异常，请稍后重试");
		}
		
		return huiTieList;
		
	}

	public List getHuiTieList() {
		return huiTieList;
	}

	public void setHuiTieList(List huiTieList) {
		this.huiTieList = huiTieList;
	}
	
}
