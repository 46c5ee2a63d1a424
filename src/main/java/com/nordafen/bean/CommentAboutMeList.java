/*
 * Parses a response listing comments that concern the current user into CommentAboutMe objects.
 * When "result" is true and the optional "scJA" array exists, each element becomes one
 * CommentAboutMe. Each field of that object is copied only when its key is present. It then sets
 * result and message from the response. Blank input, a malformed response or a missing "message"
 * key leaves result false with a fixed network-error message. parse gives the same object typed as
 * BaseEntity.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关于我的评论
 * 
 */
public class CommentAboutMeList extends BaseEntity {
	/**
	 * Package-private raw list of CommentAboutMe, empty until parse_2 adds to it; callers outside
	 * the package use getList.
	 */
	List list = new ArrayList();

	public static BaseEntity parse(String json) {
		return parse_2(json);
	}

	public static CommentAboutMeList parse_2(String json) {
		System.out.println("-----------CommentAboutMeList-------------" + json);
		CommentAboutMeList commentAboutMeList = new CommentAboutMeList();
		if (!StringUtils.isBlank(json)) {
			try {
				JSONObject jsonObject = new JSONObject(json);
				boolean result = jsonObject.getBoolean("result");
				if (result) {
					// Absence of "scJA" is not an error: result stays true and the list stays
					// empty.
					if (jsonObject.has("scJA")) {
						JSONArray ja_array = jsonObject.getJSONArray("scJA");
						for (int i = 0; i < ja_array.length(); i++) {
							JSONObject jao = ja_array.getJSONObject(i);
							CommentAboutMe commentAboutMe = new CommentAboutMe();
							// Every key is optional, so an element with none of them still adds a
							// CommentAboutMe whose fields are all null.
							if (jao.has("id")) {
								commentAboutMe.setId(jao.getString("id"));
							}
							if (jao.has("showPhotoId")) {
								commentAboutMe.setShowPhotoId(jao
										.getString("showPhotoId"));
							}
							if (jao.has("showPhotoUrl")) {
								commentAboutMe.setShowPhotoUrl(jao
										.getString("showPhotoUrl"));
							}
							if (jao.has("comment")) {
								commentAboutMe.setComment(jao
										.getString("comment"));
							}
							// The comment time comes from "commentTimeCovert", not a key named
							// after the field.
							if (jao.has("commentTimeCovert")) {
								commentAboutMe.setCommentTime(jao
										.getString("commentTimeCovert"));
							}
							if (jao.has("senderName")) {
								commentAboutMe.setSenderName(jao
										.getString("senderName"));
							}
							if (jao.has("senderIconUrl")) {
								commentAboutMe.setSenderIconUrl(jao
										.getString("senderIconUrl"));
							}
							if (jao.has("receiverName")) {
								commentAboutMe.setReceiverName(jao
										.getString("receiverName"));
							}
							if (jao.has("senderId")) {
								commentAboutMe.setSenderId(jao
										.getString("senderId"));
							}
							// The JSON keys are spelled "voiceUrl" and "voiceLength", while the
							// setters use "Volice"; both pairs must be kept in step if either
							// changes.
							if (jao.has("voiceUrl")) {
								commentAboutMe.setVoliceUrl(jao
										.getString("voiceUrl"));
							}
							if (jao.has("voiceLength")) {
								commentAboutMe.setVoliceLength(jao
										.getString("voiceLength"));
							}
							if (jao.has("toCommentId")) {
								commentAboutMe.setToCommentId(jao
										.getString("toCommentId"));
							}
							// Added only after every field read succeeded; a read that throws
							// skips this element and all later ones.
							commentAboutMeList.getList().add(commentAboutMe);
						}
					}
				}
				// Set after the loop, so partial parsing still ends with result false through the
				// catch.
				commentAboutMeList.setResult(result);
				String message = jsonObject.getString("message");
				commentAboutMeList.setMessage(message);
			} catch (JSONException e) {
				e.printStackTrace();
				commentAboutMeList.setResult(false);
				// This failure message differs in wording from the other parsers, so callers
				// should display getMessage rather than compare it to fixed text.
				commentAboutMeList.setMessage("网络错误，请重试！");
			}
		} else {
			commentAboutMeList.setResult(false);
			commentAboutMeList.setMessage("网络错误，请重试！");
		}
		return commentAboutMeList;
	}

	public List getList() {
		return list;
	}

	public void setList(List list) {
		this.list = list;
	}

}
