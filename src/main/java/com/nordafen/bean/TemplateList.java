/*
 * Parses a response whose optional categoryTemplateList array becomes Template objects in
 * lTemplates, each filled with id, name, status and type strings. parse_2 always returns a
 * non-null list object. Blank input or a JSONException, such as a missing key in an element or a
 * missing message, yields result false with the fixed retry message.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TemplateList extends BaseEntity {

	List lTemplates = new ArrayList();
	
	public static BaseEntity parse(String s) {
		return parse_2(s);
	}
	public static TemplateList parse_2(String json){
		TemplateList info = null;
		info = new TemplateList();
		if(!StringUtils.isBlank(json)){
			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject(json);
				boolean result = jsonObject.getBoolean("result");
				if(result){
					// A true result without this key leaves lTemplates empty and still counts as
					// success.
					if(jsonObject.has("categoryTemplateList")){
						JSONArray categoryTemplateList = jsonObject.getJSONArray("categoryTemplateList");
						for(int i=0;i<categoryTemplateList.length();i++){
							JSONObject jo = categoryTemplateList.getJSONObject(i);
							Template temp = new Template();
							temp.setTemplateId(jo.getString("templateId"));
							temp.setTemplateName(jo.getString("templateName"));
							temp.setTemplateStatus(jo.getString("templateStatus"));
							temp.setTemplateType(jo.getString("templateType"));
							info.getlTemplates().add(temp);
						}
					}
				}
				info.setResult(result);
				info.setMessage(jsonObject.getString("message"));
			} catch (JSONException e) {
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
	public List getlTemplates() {
		return lTemplates;
	}
	public void setlTemplates(List lTemplates) {
		this.lTemplates = lTemplates;
	}
}
