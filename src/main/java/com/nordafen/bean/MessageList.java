/*
 * Parses a chat-list JSON reply into a MessageList of Message objects, with the BaseEntity result
 * flag and message. When result is true, it first turns the "jorge" object, if non-empty, into one
 * Message at the head of the list, then appends one Message per element of the "ja" array. parse
 * only forwards to parseMessageList. Every failure, including blank input, is reported as result
 * false with this class's own fallback text rather than thrown.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageList extends BaseEntity{
	/**
	 * Raw list of Message items. Index 0 is the "jorge" entry whenever that object had any keys.
	 */
	private List msgList = new ArrayList();

	public static BaseEntity parse(String json) {
		return parseMessageList(json);
	}

	public static MessageList parseMessageList(String json) {
		System.out.println("----------MessageList-----------------" + json);
		MessageList msg = new MessageList();
		if (!StringUtils.isBlank(json)) {
			try {
				JSONObject obj = new JSONObject(json);
				boolean result = obj.getBoolean("result");
				if (result) {
					// Both "jorge" and "ja" are required once result is true. getJSONObject and
					// getJSONArray throw if either key is missing, which sends control to the
					// catch.
					JSONObject o = obj.getJSONObject("jorge");
					if (o.length() > 0) {
						Message mg = new Message();
						if (o.has("id")) {
							mg.setId(o.getString("id"));
						}
						// This object uses the key "nickname", while array elements use
						// "nickName". Each spelling is read only in its own block.
						if (o.has("nickname")) {
							mg.setNickName(o.getString("nickname"));
						}
						if (o.has("chatContent")) {
							mg.setChatContent(o.getString("chatContent"));
						}
						if (o.has("chatTime")) {
							mg.setChatTime(o.getString("chatTime"));
						}
						if (o.has("chatTimeCovert")) {
							mg.setChatTimeCovert(o.getString("chatTimeCovert"));
						}
						if (o.has("type")) {
							mg.setType(o.getString("type"));
						}
						if (o.has("count")) {
							mg.setCount(o.getInt("count"));
						}
						msg.getMsgList().add(mg);
					}
					JSONArray ja = obj.getJSONArray("ja");
					// All keys are optional here. count goes through getInt, so a non-numeric
					// count throws and leaves any Messages already added in the list.
					for (int i = 0; i < ja.length(); i++) {
						JSONObject listObj = ja.getJSONObject(i);
						Message message = new Message();
						if (listObj.has("id")) {
							message.setId(listObj.getString("id"));
						}
						if (listObj.has("transferId")) {
							message.setTransferId(listObj
									.getString("transferId"));
						}
						if (listObj.has("chartId")) {
							message.setChartId(listObj.getString("chartId"));
						}
						if (listObj.has("chartReceiver")) {
							message.setChartReceiver(listObj
									.getString("chartReceiver"));
						}
						if (listObj.has("chatContent")) {
							message.setChatContent(listObj
									.getString("chatContent"));
						}
						if (listObj.has("pid")) {
							message.setPid(listObj.getString("pid"));
						}
						if (listObj.has("price")) {
							message.setPrice(listObj.getString("price"));
						}
						if (listObj.has("chatorType")) {
							message.setChatorType(listObj
									.getString("chatorType"));
						}
						if (listObj.has("chatTime")) {
							message.setChatTime(listObj.getString("chatTime"));
						}
						if (listObj.has("chatTimeCovert")) {
							message.setChatTimeCovert(listObj
									.getString("chatTimeCovert"));
						}
						if (listObj.has("count")) {
							message.setCount(listObj.getInt("count"));
						}
						if (listObj.has("nickName")) {
							message.setNickName(listObj.getString("nickName"));
						}
						if (listObj.has("iconUrl")) {
							message.setIconUrl(listObj.getString("iconUrl"));
						}
						if (listObj.has("type")) {
							message.setType(listObj.getString("type"));
						}
						msg.getMsgList().add(message);
					}
				}
				msg.setResult(result);
				msg.setMessage(obj.getString("message"));
			} catch (JSONException e) {
				e.printStackTrace();
				msg.setResult(false);
				msg.setMessage("网络不给力，请稍后重试");
			}
		} else {
			msg.setResult(false);
			msg.setMessage("网络不给力，请稍后重试");
		}
		return msg;
	}

	public List getMsgList() {
		return msgList;
	}

	public void setMsgList(List msgList) {
		this.msgList = msgList;
	}
	
	
}
