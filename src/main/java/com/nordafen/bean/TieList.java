/*
 * Turns a post-list JSON response into two lists of TieBean: pinned posts from "jaTop" and
 * ordinary posts from "ja". Both arrays are optional, and every key in every entry is checked with
 * has(), so an absent key leaves that TieBean field at its default. Only ordinary posts read
 * tieTypeCode. Blank input, a missing "result" or "message", or a badly typed value ends with
 * result false and a fixed message.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TieList extends BaseEntity {
	// 主页置顶帖子集合
	private List topTieList = new ArrayList();
	// 普通帖子集合
	private List tieList = new ArrayList();

	/**
	 * Returns the same object as parse_2, typed as BaseEntity.
	 */
	public static BaseEntity parse(String jsonStr) {
		return parse_2(jsonStr);
	}

	public static TieList parse_2(String jsonStr) {
		System.out.println("-------TieList--------" + jsonStr);
		TieList info = new TieList();
		if (!StringUtils.isBlank(jsonStr)) {
			try {
				JSONObject jo = new JSONObject(jsonStr);
				boolean result = jo.getBoolean("result");
				if (result) {
					// Without "jaTop", topTieList stays empty; an empty array has the same effect.
					if (jo.has("jaTop")) {
						// 首页置顶
						JSONArray jaTop = jo.getJSONArray("jaTop");
						for (int i = 0; i < jaTop.length(); i++) {
							JSONObject jsonObject = jaTop.getJSONObject(i);
							TieBean bean = new TieBean();
							// A missing key is skipped instead of failing the whole response; for
							// example, an entry holding only id and title gives a TieBean with
							// just those two fields set.
							if (jsonObject.has("id")) {
								bean.setId(jsonObject.getString("id"));
							}
							if (jsonObject.has("title")) {
								bean.setTitle(jsonObject.getString("title"));
							}
							if (jsonObject.has("hasPicture")) {
								bean.setHasPicture(jsonObject
										.getString("hasPicture"));
							}
							if (jsonObject.has("viewNum")) {
								bean.setViewNum(jsonObject.getString("viewNum"));
							}
							if (jsonObject.has("isTopTie")) {
								bean.setIsTopTie(jsonObject
										.getString("isTopTie"));
							}
							if (jsonObject.has("tieFlag")) {
								bean.setTieFlag(jsonObject.getString("tieFlag"));
							}
							if (jsonObject.has("nickName")) {
								bean.setNickName(jsonObject
										.getString("nickName"));
							}
							if (jsonObject.has("commnetCount")) {
								// commnetCount is read as an int, so a value that cannot be
								// converted throws and turns the whole result false.
								bean.setCommnetCount(jsonObject
										.getInt("commnetCount"));
							}
							if (jsonObject.has("createTime")) {
								bean.setCreateTime(jsonObject
										.getString("createTime"));
							}
							info.getTopTieList().add(bean);
						}
					}
					if (jo.has("ja")) {
						JSONArray ja = jo.getJSONArray("ja");
						for (int i = 0; i < ja.length(); i++) {
							JSONObject jsonObject = ja.getJSONObject(i);
							TieBean bean = new TieBean();
							if (jsonObject.has("id")) {
								bean.setId(jsonObject.getString("id"));
							}
							if (jsonObject.has("title")) {
								bean.setTitle(jsonObject.getString("title"));
							}
							if (jsonObject.has("hasPicture")) {
								bean.setHasPicture(jsonObject
										.getString("hasPicture"));
							}
							if (jsonObject.has("viewNum")) {
								bean.setViewNum(jsonObject.getString("viewNum"));
							}
							if (jsonObject.has("isTopTie")) {
								bean.setIsTopTie(jsonObject
										.getString("isTopTie"));
							}
							if (jsonObject.has("tieFlag")) {
								bean.setTieFlag(jsonObject.getString("tieFlag"));
							}
							if (jsonObject.has("nickName")) {
								bean.setNickName(jsonObject
										.getString("nickName"));
							}
							if (jsonObject.has("commnetCount")) {
								bean.setCommnetCount(jsonObject
										.getInt("commnetCount"));
							}
							if (jsonObject.has("createTime")) {
								bean.setCreateTime(jsonObject
										.getString("createTime"));
							}
							// Pinned entries never read this key, so their tieTypeCode stays unset
							// even when the server sends it.
							if (jsonObject.has("tieTypeCode")) {
								bean.setTieTypeCode(jsonObject
										.getString("tieTypeCode"));
							}
							info.getTieList().add(bean);
						}
					}
				}
				// Reached only if both loops finish, so a mid-list JSONException leaves any beans
				// already added in the lists while result is set false.
				info.setResult(result);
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

	/**
	 * Returns the live list, not a copy.
	 */
	public List getTieList() {
		return tieList;
	}

	public List getTopTieList() {
		return topTieList;
	}

	public void setTieList(List tieList) {
		this.tieList = tieList;
	}

	public void setTopTieList(List topTieList) {
		this.topTieList = topTieList;
	}

}
