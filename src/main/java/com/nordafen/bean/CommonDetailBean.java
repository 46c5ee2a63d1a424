/*
 * Holds the full detail of one activity and fills it from a flat JSON response, where all fields
 * sit at the top level beside "result" and "message". parse_2 copies them only when result is
 * true. activityAddress, content, createTime, creator, endTime, memberNum, startTime, tel and
 * title are required and throw when absent, while activityFlag, flag, mainPicFlag, urls and userId
 * are optional. Blank input or any JSON error leaves result false with a fixed retry message.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonDetailBean extends BaseEntity {
	/**活动地点*/
	private String activityAddress;
	private String activityFlag;
	private String content;
	/**发布时间*/
	private String createTime;
	/**发布人*/
	private String creator;
	/**结束时间*/
	private String endTime;
	private String flag;
	/**是否有主图*/
	private String mainPicFlag;
	/**人数*/
	private int memberNum;
	/**照片地址*/
	private ArrayList photoUrls=new ArrayList();
	/**开始时间*/
	private String startTime;
	/**电话*/
	private String tel;
	private String title;
	private String userId;

	public String getActivityAddress() {
		return activityAddress;
	}

	public String getActivityFlag() {
		return activityFlag;
	}

	public String getContent() {
		return content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getCreator() {
		return creator;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getFlag() {
		return flag;
	}

	public String getMainPicFlag() {
		return mainPicFlag;
	}

	public int getMemberNum() {
		return memberNum;
	}

	public ArrayList getPhotoUrls() {
		return photoUrls;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getTel() {
		return tel;
	}

	public String getTitle() {
		return title;
	}

	public String getUserId() {
		return userId;
	}

	public void setActivityAddress(String activityAddress) {
		this.activityAddress = activityAddress;
	}

	public void setActivityFlag(String activityFlag) {
		this.activityFlag = activityFlag;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setMainPicFlag(String mainPicFlag) {
		this.mainPicFlag = mainPicFlag;
	}

	public void setMemberNum(int memberNum) {
		this.memberNum = memberNum;
	}

	public void setPhotoUrls(ArrayList photoUrls) {
		this.photoUrls = photoUrls;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public static BaseEntity parse(String jsonData) {
		return parse_2(jsonData);
	}
	public static CommonDetailBean parse_2(String jsonData) {
		
		System.out.println("-------CommonActivityDetail-------"+jsonData);
		
		CommonDetailBean obj=new CommonDetailBean();
		if (!StringUtils.isBlank(jsonData)) {
			try {
				JSONObject jo = new JSONObject(jsonData);
				boolean result=jo.getBoolean("result");
				if(result){
					// Read before the optional fields, so a missing activityAddress throws before
					// any other field is set.
					obj.setActivityAddress(jo.getString("activityAddress"));
					if(jo.has("activityFlag"))
						obj.setActivityFlag(jo.getString("activityFlag"));
					if(jo.has("flag"))
						obj.setFlag(jo.getString("flag"));
					if(jo.has("mainPicFlag"))
						obj.setMainPicFlag(jo.getString("mainPicFlag"));
					if(jo.has("urls")){
						// String.split drops trailing empty pieces, and the blank check skips
						// inner ones. For example, "a.jpg,,b.jpg" splits into three pieces and
						// only a.jpg and b.jpg are added.
						String[] urls=jo.getString("urls").split(",");
						for(int i=0;i<urls.length;i++){
							if(!StringUtils.isBlank(urls[i])
									&&!",".equals(urls[i]))
								obj.getPhotoUrls().add(urls[i]);
						}
					}
					if(jo.has("userId"))
						obj.setUserId(jo.getString("userId"));
					obj.setContent(jo.getString("content"));
					obj.setCreateTime(jo.getString("createTime"));
					obj.setCreator(jo.getString("creator"));
					obj.setEndTime(jo.getString("endTime"));
					// Must be present and convertible to an int, or the whole parse falls into the
					// catch.
					obj.setMemberNum(jo.getInt("memberNum"));
					obj.setStartTime(jo.getString("startTime"));
					obj.setTel(jo.getString("tel"));
					obj.setTitle(jo.getString("title"));
				}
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
