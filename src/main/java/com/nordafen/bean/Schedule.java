/*
 * Holds one reminder entry that is both stored in a local xUtils database table and filled from a
 * server JSON reply. parseSchedule turns a reply string into a Schedule, and the inherited result
 * and message carry the outcome. parse only forwards to it so callers can hold the value as a
 * BaseEntity. Fields marked @Column are mapped to table columns, while isShake, repeatType and
 * ringType are @Transient and live only in memory. equals and hashCode both use only scheduleId
 * and remindTime, so they agree with each other.
 */
package com.nordafen.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;
import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name="Schedule")
public class Schedule  extends BaseEntity{
	
	/**
	 * Stored under the column name scheduleIds, which differs from both the field name and the
	 * JSON key scheduleId.
	 */
	@Column(column="scheduleIds")
	private String scheduleId;
	@Column(column="headUrl")
    private String headUrl;
    private int id;
	@Column(column="typeInt")
	  private int typeInt;
	@Column(column="remindContent")
    private String remindContent;
	@Column(column="remindTime")
    private String remindTime;  //提醒时间
	@Column(column="remindTitle")
     private String remindTitle; //类似于标题栏
	@Transient
     private String repeatType;  
	@Transient
     private String ringType; // 比如是闹钟的声音等
	@Column(column="userId")
	 private String userId;
	@Transient
	 private String isShake;
    
    
	
	public Schedule(){
		
	}
	
	
	
	/**
	 * typeInt and id are not set here and keep 0.
	 */
	public Schedule(String scheduleId, String isShake, String headUrl,
			String typeText, String remindContent, String remindTime,
			String remindTitle, String repeatType, String ringType,
			String userId) {
		super();
		this.scheduleId = scheduleId;
		this.isShake = isShake;
		this.headUrl = headUrl;
		this.remindContent = remindContent;
		this.remindTime = remindTime;
		this.remindTitle = remindTitle;
		this.repeatType = repeatType;
		this.ringType = ringType;
		this.userId = userId;
	}



	public static BaseEntity parse(String json) {
		return parseSchedule(json);
	}

	/**
	 * Never returns null. A blank string gives result false and the fixed retry message. Otherwise
	 * the result key must be present, and when it is true all eight keys read below must exist or
	 * getString throws.
	 */
	public static  Schedule parseSchedule(String json){
		Schedule schedule=null;
		if(!StringUtils.isBlank(json)){
			schedule=new Schedule();
			try{
				JSONObject jsonObj=new JSONObject(json);
				Boolean result=jsonObj.getBoolean("result"); 
				if(result){
					schedule.setScheduleId(jsonObj.getString("scheduleId"));
					schedule.setIsShake(jsonObj.getString("isShake"));
					schedule.setRemindContent(jsonObj.getString("remindContent"));
					schedule.setRemindTime(jsonObj.getString("remindTime"));
					schedule.setRemindTitle(jsonObj.getString("remindTitle"));
					schedule.setRepeatType(jsonObj.getString("repeatType"));
					schedule.setRingType(jsonObj.getString("ringType"));
					schedule.setUserId(jsonObj.getString("userId"));
				}
				// message is read after result is set. A reply without a message key therefore
				// ends in the catch block, which turns even a true result into false.
				schedule.setResult(result);
				schedule.setMessage(jsonObj.getString("message"));
				
				
			} catch(JSONException e){
				e.printStackTrace();
				schedule.setResult(false);
				schedule.setMessage("您的网络异常，请重试");
			}
			
		}else{
			schedule=new Schedule();
			schedule.setResult(false);
			schedule.setMessage("您的网络异常，请重试");
		}
		return schedule;
	}
	
	/**
	 * Two schedules are equal when scheduleId and remindTime match, with null matching only null.
	 * Title, content and every other field are ignored.
	 */
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Schedule other = (Schedule) obj;
		if (remindTime == null) {
			if (other.remindTime != null)
				return false;
		} else if (!remindTime.equals(other.remindTime))
			return false;
		if (scheduleId == null) {
			if (other.scheduleId != null)
				return false;
		} else if (!scheduleId.equals(other.scheduleId))
			return false;
		return true;
	}

   

	public String getHeadUrl() {
		return headUrl;
	}

	public int getId() {
		return id;
	}

	public String getIsShake() {
		return isShake;
	}

	public String getRemindContent() {
		return remindContent;
	}

	public String getRemindTime() {
		return remindTime;
	}

	public String getRemindTitle() {
		return remindTitle;
	}

	public String getRepeatType() {
		return repeatType;
	}

	public String getRingType() {
		return ringType;
	}

	public String getScheduleId() {
		return scheduleId;
	}

	public int getTypeInt() {
		return typeInt;
	}

	public String getUserId() {
		return userId;
	}

	/**
	 * Combines the same two fields as equals, so equal objects hash alike. Example: with both
	 * null, the result is 31 * (31 * 1 + 0) + 0 = 961.
	 */
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((remindTime == null) ? 0 : remindTime.hashCode());
		result = prime * result
				+ ((scheduleId == null) ? 0 : scheduleId.hashCode());
		return result;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public void setId(int id) {
		this.id = id;
	}

	
	public void setIsShake(String isShake) {
		this.isShake = isShake;
	}

	public void setRemindContent(String remindContent) {
		this.remindContent = remindContent;
	}

	public void setRemindTime(String remindTime) {
		this.remindTime = remindTime;
	}

	public void setRemindTitle(String remindTitle) {
		this.remindTitle = remindTitle;
	}

	public void setRepeatType(String repeatType) {
		this.repeatType = repeatType;
	}

	public void setRingType(String ringType) {
		this.ringType = ringType;
	}

	public void setScheduleId(String scheduleId) {
		this.scheduleId = scheduleId;
	}

	public void setTypeInt(int typeInt) {
		this.typeInt = typeInt;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}



}
