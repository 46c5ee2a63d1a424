/*
 * Turns a server reply into a list of Schedule objects plus the inherited result flag and message.
 * parse forwards to parseScheduleList so callers can use the value as a BaseEntity. The raw reply
 * is printed to standard output before parsing.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScheduleList extends BaseEntity{

	/**
	 * Raw list that holds the Schedule instances added by parseScheduleList; it starts empty, not
	 * null.
	 */
	List schedules=new ArrayList();

	public static BaseEntity parse(String json) {
		return parseScheduleList(json);
	}

	public static  ScheduleList parseScheduleList(String json){
		System.out.println("---------ScheduleList-----------"+json);
		ScheduleList sl=new ScheduleList();
		if(!StringUtils.isBlank(json)){
			try{
				JSONObject jsonObject=new JSONObject(json);
				Boolean result=jsonObject.getBoolean("result");
				if(result){
					// A true result without scheduleList leaves the list empty. Every element must
					// carry all eight keys. One missing key throws and stops the loop, leaving the
					// items already added in the list while result becomes false.
					if(jsonObject.has("scheduleList")){
						JSONArray jArray=jsonObject.getJSONArray("scheduleList");
						for(int i=0;i<jArray.length();i++){
							JSONObject temp=jArray.getJSONObject(i);
							Schedule schedule=new Schedule();
							schedule.setScheduleId(temp.getString("scheduleId"));
							schedule.setIsShake(temp.getString("isShake"));
							schedule.setRemindContent(temp.getString("remindContent"));
							schedule.setRemindTime(temp.getString("remindTime"));
							schedule.setRemindTitle(temp.getString("remindTitle"));
							schedule.setRepeatType(temp.getString("repeatType"));
							schedule.setRingType(temp.getString("ringType"));
							schedule.setUserId(temp.getString("userId"));
							sl.getSchedules().add(schedule);
						}
					}
				}
				sl.setResult(result);
				sl.setMessage(jsonObject.getString("message"));
			}catch(Exception e){
				e.printStackTrace();
				sl.setResult(false);
				sl.setMessage("您的网络异常，请重试!");
				
			}
		}else{
			sl.setResult(false);
			sl.setMessage("您的网络异常，请重试!");
		}
		return sl;
		
	}

	public List getSchedules() {
		return schedules;
	}

	public void setSchedules(List schedules) {
		this.schedules = schedules;
	}
	
	
	
}
