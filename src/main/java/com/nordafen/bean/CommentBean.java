/*
 * Holds one comment or reply between a sender and a receiver, with optional voice clip fields, and
 * builds it from a JSON response string. parse_2 reads a top-level boolean "result" and a
 * "message". Only when result is true does it copy fields from a nested object, taken from
 * "tansfer" when present and otherwise from "jo". Each field is set only when its key exists, so
 * absent keys leave that field null. Blank input or any JSON error yields an instance with result
 * false and a fixed retry message, so callers always get a non-null object.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentBean extends BaseEntity {
	/**评论ID*/
	private String id;
	/**评论发表者*/
	private String sendNickName;
	/**评论发布者用户头像*/
	private String sendUserHead;
	/**用户ID*/
	private String sendUserId;
	/**回复的用户的用户ID*/
	private String acceptUserId;
	/**回复的用户的用户昵称*/
	private String acceptNickName;
	/**回复用户的头像*/
	private String acceptUserHead;
	/**回复内容*/
	private String content;
	/**回复时间*/
	private String time;
	/**要显示的活动id或者招募id*/ 
	private String showId;
	/** 要回复的id*/	
	private String toCommentId;
	/**音频路径*/
	private String url;
	/**音频长度*/
	private String voliceLength;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getSendNickName() {
		return sendNickName;
	}
	public void setSendNickName(String sendNickName) {
		this.sendNickName = sendNickName;
	}
	public String getSendUserHead() {
		return sendUserHead;
	}
	public void setSendUserHead(String sendUserHead) {
		this.sendUserHead = sendUserHead;
	}
	public String getSendUserId() {
		return sendUserId;
	}
	public void setSendUserId(String sendUserId) {
		this.sendUserId = sendUserId;
	}
	public String getAcceptUserId() {
		return acceptUserId;
	}
	public void setAcceptUserId(String acceptUserId) {
		this.acceptUserId = acceptUserId;
	}
	public String getAcceptNickName() {
		return acceptNickName;
	}
	public void setAcceptNickName(String acceptNickName) {
		this.acceptNickName = acceptNickName;
	}
	public String getAcceptUserHead() {
		return acceptUserHead;
	}
	public void setAcceptUserHead(String acceptUserHead) {
		this.acceptUserHead = acceptUserHead;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}

	public String getShowId() {
		return showId;
	}
	public void setShowId(String showId) {
		this.showId = showId;
	}
	public String getToCommentId() {
		return toCommentId;
	}
	public void setToCommentId(String toCommentId) {
		this.toCommentId = toCommentId;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getVoliceLength() {
		return voliceLength;
	}
	public void setVoliceLength(String voliceLength) {
		this.voliceLength = voliceLength;
	}	
	/**
	 * Gives the same result as parse_2, typed as BaseEntity for callers that handle every response
	 * through the base type.
	 */
	public static BaseEntity parse(String jsonData) {
		return parse_2(jsonData);
	}
	public static CommentBean parse_2(String jsonData) {
		
		// Prints the raw payload to standard output before parsing.
		System.out.println("-----------CommentBean----------"+jsonData);
		CommentBean obj=new CommentBean();
		if (!StringUtils.isBlank(jsonData)) {
			try {
				JSONObject jo = new JSONObject(jsonData);
				boolean result=jo.getBoolean("result");
				if(result){
					JSONObject tosend;
					// A payload with "tansfer" wins even if "jo" is also present. If neither
					// exists, getJSONObject throws and the catch marks the result as failed.
					if(jo.has("tansfer"))
						tosend=jo.getJSONObject("tansfer");
					else{
						tosend=jo.getJSONObject("jo");
					}
					// Checks run in order and later keys overwrite earlier ones: with both "tcId"
					// and "id" present, id ends up as the "id" value. The same holds for
					// senderProtrait before senderIconUrl and for receiver before receiverId.
					if(tosend.has("tcId"))
						obj.setId(tosend.getString("tcId"));
					if(tosend.has("id"))
						obj.setId(tosend.getString("id"));
					if(tosend.has("senderId"))
						obj.setSendUserId(tosend.getString("senderId"));
					if(tosend.has("senderName"))
						obj.setSendNickName(tosend.getString("senderName"));
					if(tosend.has("senderProtrait"))
						obj.setSendUserHead(tosend.getString("senderProtrait"));
					if(tosend.has("senderIconUrl"))
						obj.setSendUserHead(tosend.getString("senderIconUrl"));
					if(tosend.has("receiver"))
						obj.setAcceptUserId(tosend.getString("receiver"));
					if(tosend.has("receiverId"))
						obj.setAcceptUserId(tosend.getString("receiverId"));
					if(tosend.has("receiverName"))
						obj.setAcceptNickName(tosend.getString("receiverName"));
					if(tosend.has("receiverIconUrl"))
						obj.setAcceptUserHead(tosend.getString("receiverIconUrl"));
					if(tosend.has("comment"))
						obj.setContent(tosend.getString("comment"));
					// Prefers "commentTimeConvert" and falls back to "commentTime" only when the
					// first key is absent, so exactly one of them is used.
					if(tosend.has("commentTimeConvert"))
						obj.setTime(tosend.getString("commentTimeConvert"));
					else if(tosend.has("commentTime")){
						obj.setTime(tosend.getString("commentTime"));
					}
					if(tosend.has("toCommentId"))
						obj.setToCommentId(tosend.getString("toCommentId"));
					if(tosend.has("voiceUrl"))
						obj.setUrl(tosend.getString("voiceUrl"));
					if(tosend.has("voiceLength"))
						obj.setVoliceLength(tosend.getString("voiceLength"));
				}
				// Result is stored before message is read. If "message" is missing, the catch then
				// overrides result to false even though the fields were already filled.
				obj.setResult(result);
				obj.setMessage(jo.getString("message"));			 
			} catch (JSONException e) {							 
				e.printStackTrace();
				obj.setResult(false);
				obj.setMessage("您的网络异常，请重试!");
			}			
		} else {
			obj.setResult(false);
			obj.setMessage("您的网络异常，请重试!");
		}			
		return obj;
	}
	
}
