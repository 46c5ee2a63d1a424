/*
 * Parses a buyer-evaluation response into a list of BuyerComment objects. When "result" is true,
 * the "ja" array and all four keys of each element are required. Any missing key throws
 * JSONException, which sets result to false and a fixed network-error message. parse gives the
 * same object as parse_2, typed as BaseEntity.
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
 * 买家评价列表
 * 
 */
public class BuyerCommentList extends BaseEntity {
	/**
	 * Raw list of BuyerComment, empty until parse_2 adds to it.
	 */
	private List buyerComments = new ArrayList();

	public static BaseEntity parse(String json) {
		return parse_2(json);
	}

	public static BuyerCommentList parse_2(String json) {
		System.out.println("--------------BuyerCommentList-------------" + json);
		BuyerCommentList buyerCommentList = new BuyerCommentList();
		if (!StringUtils.isBlank(json)) {
			try {
				JSONObject jsonObject = new JSONObject(json);
				boolean result = jsonObject.getBoolean("result");
				if (result) {
					
					// Unlike the optional keys in the other parsers, a response with result true
					// but no "ja" is treated as malformed and caught below.
					JSONArray ja_array = jsonObject
							.getJSONArray("ja");
					for (int i = 0; i < ja_array.length(); i++) {
						JSONObject jao = ja_array.getJSONObject(i);
						BuyerComment buyerComment = new BuyerComment();
						// getString throws on any absent key, so one incomplete element fails the
						// whole response.
						buyerComment.setNickname(jao.getString("nickname"));
						buyerComment
								.setEvaluateTime(jao.getString("evaluateTime"));
						buyerComment.setEvaluateGrade(jao
								.getString("evaluateGrade"));
						buyerComment.setEvaluateDesc(jao
								.getString("evaluateDesc"));
						buyerCommentList.getBuyerComments().add(buyerComment);
					}
				}
				// After a partial failure, comments already added stay in the list even though
				// result ends false.
				buyerCommentList.setResult(result);
				String message = jsonObject.getString("message");
				buyerCommentList.setMessage(message);
			} catch (JSONException e) {
				e.printStackTrace();
				buyerCommentList.setResult(false);
				buyerCommentList.setMessage("网络异常，请稍后重试");
			}
		} else {
			buyerCommentList.setResult(false);
			buyerCommentList.setMessage("网络异常，请稍后重试");
		}
		return buyerCommentList;
	}

	public List getBuyerComments() {
		return buyerComments;
	}

	public void setBuyerComments(List buyerComments) {
		this.buyerComments = buyerComments;
	}
}
