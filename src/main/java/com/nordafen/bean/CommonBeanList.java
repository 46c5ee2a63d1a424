/*
 * Parses a response whose "ja" array lists activity summaries into CommonBean objects held in
 * mCommonBeans. The array is read only when "result" is true, while "message" is read on every
 * parse that gets that far. Blank input or a JSON error leaves result false with a fixed retry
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

public class CommonBeanList extends BaseEntity {
	private List mCommonBeans=new ArrayList();

	public List getmCommonBeans() {
		return mCommonBeans;
	}

	public void setmCommonBeans(List mCommonBeans) {
		this.mCommonBeans = mCommonBeans;
	}
	
	public static BaseEntity parse(String jsonData) {
		return parse_2(jsonData);
	}
	public static CommonBeanList parse_2(String jsonData) {
		
		System.out.println("------CommonBeanList--------"+jsonData);
		
		CommonBeanList obj=new CommonBeanList();
		if (!StringUtils.isBlank(jsonData)) {
			try {
				JSONObject jo = new JSONObject(jsonData);
				boolean result=jo.getBoolean("result");
				if(result){
					JSONArray arr=jo.getJSONArray("ja");
					for(int i=0;i<arr.length();i++){
						JSONObject tosend=arr.getJSONObject(i);
						CommonBean bean=new CommonBean();
						// Unlike the optional verifyFlag, these eight keys are required. One
						// missing key in any element throws and ends the loop, which marks the
						// whole result false, while beans added earlier remain in the list.
						bean.setActivityAddress(tosend.getString("activityAddress"));
						bean.setCreateTime(tosend.getString("createTime"));
						bean.setCreator(tosend.getString("creator"));
						bean.setEndTime(tosend.getString("endTime"));
						bean.setId(tosend.getString("id"));
						bean.setStartTime(tosend.getString("startTime"));
						bean.setTitle(tosend.getString("title"));
						bean.setUrl(tosend.getString("url"));
						if(tosend.has("verifyFlag"))
							bean.setVerifyFlag(tosend.getString("verifyFlag"));
						obj.getmCommonBeans().add(bean);
					}
				}
				// Reading "message" last means a response without it is reported as failed even
				// after the list was built.
				obj.setResult(result);
				obj.setMessage(jo.getString("message"));
			} catch (JSONException e) {							 
				e.printStackTrace();
				obj.setResult(false);
				obj.setMessage("网络异常，请稍后重试");
			}			 
		} else {
			obj.setResult(false);
			obj.setMessage("网络异常，请稍后重试");
		}
		return obj;
	}
	
}
