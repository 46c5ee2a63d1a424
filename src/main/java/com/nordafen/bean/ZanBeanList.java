/*
 * Parses a reply whose "slja" array becomes ZanBean entries, each holding a head image URL, a name
 * and a time string; parse forwards to parseZanBeanList. On success the array itself is required,
 * while the three keys in each element are optional. A missing array or missing "message" ends in
 * result false with the fixed network-error message.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZanBeanList extends BaseEntity{
	List infos=new ArrayList();
	
	public static BaseEntity parse(String json){
		return parseZanBeanList(json);
	}
	
	public static ZanBeanList parseZanBeanList(String json){
		ZanBeanList zanList=new ZanBeanList();
		try {
			if (!StringUtils.isBlank(json)) {
				JSONObject js = new JSONObject(json);
				boolean result=js.getBoolean("result");
				if (result) {
					JSONArray infos=js.getJSONArray("slja");
					for (int i = 0; i < infos.length(); i++) {
						ZanBean zb=new ZanBean();
						JSONObject temp=infos.getJSONObject(i);
						// The lover keys are mapped onto ZanBean's general userHead, userName and
						// time setters. Each element still adds one entry even if all three keys
						// are absent.
						if(temp.has("loverIconUrl"))
						  zb.setUserHead(temp.getString("loverIconUrl"));
						if(temp.has("loverName"))
						  zb.setUserName(temp.getString("loverName"));
						if(temp.has("loveTimeConvert"))
						  zb.setTime(temp.getString("loveTimeConvert"));
						zanList.getInfos().add(zb);
					}
				}
				zanList.setResult(result);
				zanList.setMessage(js.getString("message"));
			} else {
				zanList.setResult(false);
				zanList.setMessage("您的网络异常，请重试!");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			zanList.setResult(false);
			zanList.setMessage("您的网络异常，请重试!");
		}
		return zanList;
	}

	public List getInfos() {
		return infos;
	}

	public void setInfos(List infos) {
		this.infos = infos;
	}
	
}
