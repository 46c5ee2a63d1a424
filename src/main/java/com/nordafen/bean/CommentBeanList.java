/*
 * Parses a comment listing response into a total count and a list of CommentBean items. When the
 * top-level "result" is true, it reads the optional "commentNum" and walks the required "scJA"
 * array. It builds one CommentBean per element with the same key-by-key copying as
 * CommentBean.parse_2, except that receiverIconUrl is not read. Blank input or any JSON error
 * gives result false with a fixed retry message.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentBeanList extends BaseEntity {
	/**评论list*/
	private List infos=new ArrayList();
	/**评论总数*/
	private int commentNum;
	/**
	 * Returns the live list that parse_2 fills with CommentBean objects in scJA order. It starts
	 * empty, not null.
	 */
	public List getInfos() {
		return infos;
	}
	public void setInfos(List infos) {
		this.infos = infos;
	}
	public int getCommentNum() {
		return commentNum;
	}
	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}
	public static BaseEntity parse(String jsonData) {
		return parse_2(jsonData);
	}
	public static CommentBeanList parse_2(String jsonData) {
		
		System.out.println("------CommentBeanList--------"+jsonData);
		
		CommentBeanList obj=new CommentBeanList();
		if (!StringUtils.isBlank(jsonData)) {
			try {
				JSONObject jo = new JSONObject(jsonData);
				boolean result=jo.getBoolean("result");
				if(result){
					if(jo.has("commentNum"))
						obj.setCommentNum(jo.getInt("commentNum"));
					// Required when result is true. A missing "scJA" or a malformed element
					// throws; beans added before the failure stay in infos while result becomes
					// false.
					JSONArray arr=jo.getJSONArray("scJA");
					for(int i=0;i<arr.length();i++){
						JSONObject tosend=arr.getJSONObject(i);
						CommentBean bean=new CommentBean();
						if(tosend.has("tcId"))
							bean.setId(tosend.getString("tcId"));
						if(tosend.has("id"))
							bean.setId(tosend.getString("id"));
						if(tosend.has("senderId"))
							bean.setSendUserId(tosend.getString("senderId"));
						if(tosend.has("senderName"))
							bean.setSendNickName(tosend.getString("senderName"));
						if(tosend.has("senderProtrait"))
							bean.setSendUserHead(tosend.getString("senderProtrait"));
						if(tosend.has("senderIconUrl"))
							bean.setSendUserHead(tosend.getString("senderIconUrl"));
						if(tosend.has("receiver"))
							bean.setAcceptUserId(tosend.getString("receiver"));
						if(tosend.has("receiverId"))
							bean.setAcceptUserId(tosend.getString("receiverId"));
						if(tosend.has("receiverName"))
							bean.setAcceptNickName(tosend.getString("receiverName"));
						if(tosend.has("comment"))
							bean.setContent(tosend.getString("comment"));
						// Both time keys are checked in turn, so when both exist
						// "commentTimeConvert" overwrites "commentTimeCovert".
						if(tosend.has("commentTimeCovert"))
							bean.setTime(tosend.getString("commentTimeCovert"));
						if(tosend.has("commentTimeConvert"))
							bean.setTime(tosend.getString("commentTimeConvert"));
						if(tosend.has("toCommentId"))
							bean.setToCommentId(tosend.getString("toCommentId"));
						if(tosend.has("voiceUrl"))
							bean.setUrl(tosend.getString("voiceUrl"));
						if(tosend.has("voiceLength"))
							bean.setVoliceLength(tosend.getString("voiceLength"));
						obj.getInfos().add(bean);
					}
				}
				// Message is read before result is stored, so a missing "message" leaves result at
				// the catch's false.
				obj.setMessage(jo.getString("message"));
				obj.setResult(result);
			} catch (JSONException e) {							 
				e.printStackTrace();
				obj.setMessage("网络错误!请重试");
				obj.setResult(false);
			}			 
		} else {
			obj.setMessage("网络错误!请重试");
			obj.setResult(false);
		}
		return obj;
	}
	
}
