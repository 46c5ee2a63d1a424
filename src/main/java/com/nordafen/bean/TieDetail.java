/*
 * Turns one post-detail JSON response into a single object holding the post body, its photos, an
 * optional post summary, and the comments with their photos and optional quoted replies. parse and
 * parse_2 return the same object; parse only widens the type to BaseEntity. Input that isBlank
 * rejects gets result false and a fixed message without being parsed. A JSONException from a
 * missing required key also gives result false with that message, but lists and fields filled
 * before the failing key keep their values.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TieDetail extends BaseEntity {

	private String content;
	/**
	 * parse_2 adds at most one TieBean here, built from the top-level "jo1" object.
	 */
	private List tieBeans = new ArrayList();
	private ArrayList<TiePhoto> picPaths = new ArrayList<TiePhoto>();
	// 初始化评论list
	private List commContents = new ArrayList();
	private String createTime;
	// 发帖人id、此人的头像、昵称
	private String issuerId;
	private String issuerIconUrl;
	private String issuerNickname;
	private String title;
	// 帖子收藏标识
	private boolean isCollected;

	/**
	 * Returns the same object as parse_2, typed as BaseEntity for callers that work with the base
	 * type.
	 */
	public static BaseEntity parse(String jsonStr) {
		return parse_2(jsonStr);
	}

	public static TieDetail parse_2(String jsonStr) {
		// Prints the raw response to standard output on every call, including a blank or null one.
		System.out.println("---------TieDetail-------" + jsonStr);
		TieDetail info = new TieDetail();
		if (!StringUtils.isBlank(jsonStr)) {
			try {
				JSONObject jo = new JSONObject(jsonStr);
				// A missing "result" key throws here, so the catch block sets result false before
				// any field is read.
				boolean result = jo.getBoolean("result");
				if (result) {
					// 判断当前帖子是否已经收藏
					if (jo.has("isCollected")) {
						// Any string other than exactly "no" counts as collected, so "yes" and "0"
						// both give true.
						info.setCollected(!"no".equals(jo
								.getString("isCollected")));
					}
					// When result is true, "jo" and its content, createTime, issuer and jaPhotos
					// keys are required; only title may be absent.
					JSONObject jo1 = jo.getJSONObject("jo");
					info.setContent(jo1.getString("content"));
					if (jo1.has("title")) {
						info.setTitle(jo1.getString("title"));
					}
					info.setCreateTime(jo1.getString("createTime"));
					info.setIssuerId(jo1.getString("issuerId"));
					info.setIssuerIconUrl(jo1.getString("issuerIconUrl"));
					info.setIssuerNickname(jo1.getString("issuerNickname"));
					// An empty array leaves picPaths empty, and each entry must carry height, url
					// and width, with height and width as ints.
					JSONArray jaPhotos = jo1.getJSONArray("jaPhotos");
					for (int i = 0; i < jaPhotos.length(); i++) {
						JSONObject object = jaPhotos.getJSONObject(i);
						TiePhoto photo = new TiePhoto();
						photo.setHeight(object.getInt("height"));
						photo.setUrl(object.getString("url"));
						photo.setWidth(object.getInt("width"));
						info.getPicPaths().add(photo);
					}
					// "jo1" is optional, but once it is present all nine of its keys are required,
					// with commnetCount read as an int.
					if (jo.has("jo1")) {
						JSONObject jo2 = jo.getJSONObject("jo1");
						TieBean bean = new TieBean();
						bean.setId(jo2.getString("id"));
						bean.setTitle(jo2.getString("title"));
						bean.setHasPicture(jo2.getString("hasPicture"));
						bean.setViewNum(jo2.getString("viewNum"));
						bean.setIsTopTie(jo2.getString("isTopTie"));
						bean.setTieFlag(jo2.getString("tieFlag"));
						bean.setNickName(jo2.getString("nickName"));
						bean.setCommnetCount(jo2.getInt("commnetCount"));
						bean.setCreateTime(jo2.getString("createTime"));
						info.getTieBeans().add(bean);
					}

					if (jo.has("jaComments")) {
						JSONArray jaComments = jo.getJSONArray("jaComments");
						for (int i = 0; i < jaComments.length(); i++) {
							TieCommonBean comms = new TieCommonBean();
							JSONObject object1 = jaComments.getJSONObject(i);
							comms.setId(object1.getString("id"));
							comms.setContent(object1.getString("content"));
							comms.setCreateTime(object1
									.getString("createTime"));
							comms.setIssuerId(object1.getString("issuerId"));
							comms.setIssuerIconUrl(object1
									.getString("issuerIconUrl"));
							comms.setIssuerNickname(object1
									.getString("issuerNickname"));
							//语音url和长度
							comms.setVoiceUrl(object1
									.getString("voiceUrl"));
							comms.setVoiceLength(object1
									.getString("voiceLength"));
							// 评论中的图片
							JSONArray jaPhotos1 = object1
									.getJSONArray("jaPhotos");
							for (int j = 0; j < jaPhotos1.length(); j++) {
								TiePhoto photo = new TiePhoto();
								JSONObject object2 = jaPhotos1.getJSONObject(j);
								photo.setUrl(object2.getString("url"));
								photo.setWidth(object2.getInt("width"));
								photo.setHeight(object2.getInt("height"));
								comms.getCommPhotos().add(photo);
							}
							// 评论中的回帖信息
							if (object1.has("joRc")) {
								JSONObject object2 = object1
										.getJSONObject("joRc");
								ReturnCommTieBean return_comm = new ReturnCommTieBean();
								return_comm.setContent(object2
										.getString("content"));
								return_comm.setCreateTime(object2
										.getString("createTime"));
								return_comm.setFloor(object2.getString("floor"));
								return_comm.setIssuerNickname(object2
										.getString("issuerNickname"));
								// 语音url和长度
								if(object2.has("voiceLength")){
								return_comm.setVoiceLength(object2
										.getString("voiceLength"));
								}
								if(object2.has("voiceUrl")){
								return_comm.setVoiceUrl(object2
										.getString("voiceUrl"));
								}
								if (object2.has("jaPhotos")) {
									// 回帖中的图片
									JSONArray jaPhotos2 = object2.getJSONArray("jaPhotos");
									for (int j = 0; j < jaPhotos2
											.length(); j++) {
										JSONObject object3 = jaPhotos2
												.getJSONObject(j);
										TiePhoto photo = new TiePhoto();
										photo.setUrl(object3.getString("url"));
										photo.setWidth(object3.getInt("width"));
										photo.setHeight(object3.getInt("height"));
										return_comm.getRetuCommPhoto().add(photo);
									}
								}
								// Attached only after its photo list is filled, so the comment
								// always holds a complete reply object.
								comms.setrComm(return_comm);
							}
							info.getCommContents().add(comms);
						}
					}
				}
				// Set after the body is parsed, so a JSONException in the body skips this line and
				// the catch block sets false instead.
				info.setResult(result);
				// "message" is required even on success, so a response without it ends as result
				// false although its content was parsed.
				info.setMessage(jo.getString("message"));
			} catch (JSONException e) {
				e.printStackTrace();
				info.setResult(false);
				info.setMessage("网络异常，请稍后重试");
			}
		} else {
			info.setResult(false);
			info.setMessage("网络异常，请稍后重试");
		}
		return info;
	}

	public List getCommContents() {
		return commContents;
	}

	public String getContent() {
		return content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getIssuerIconUrl() {
		return issuerIconUrl;
	}

	public String getIssuerId() {
		return issuerId;
	}

	public String getIssuerNickname() {
		return issuerNickname;
	}

	/**
	 * Returns the live list, so adding to or clearing it changes this object.
	 */
	public ArrayList<TiePhoto> getPicPaths() {
		return picPaths;
	}

	public List getTieBeans() {
		return tieBeans;
	}

	public String getTitle() {
		return title;
	}

	public boolean isCollected() {
		return isCollected;
	}

	public void setCollected(boolean isCollected) {
		this.isCollected = isCollected;
	}

	public void setCommContents(List commContents) {
		this.commContents = commContents;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setIssuerIconUrl(String issuerIconUrl) {
		this.issuerIconUrl = issuerIconUrl;
	}

	public void setIssuerId(String issuerId) {
		this.issuerId = issuerId;
	}

	public void setIssuerNickname(String issuerNickname) {
		this.issuerNickname = issuerNickname;
	}

	public void setPicPaths(ArrayList<TiePhoto> picPaths) {
		this.picPaths = picPaths;
	}

	public void setTieBeans(List tieBeans) {
		this.tieBeans = tieBeans;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
