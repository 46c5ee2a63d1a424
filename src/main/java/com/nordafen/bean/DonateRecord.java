/*
 * Parses two kinds of JSON responses: parse and parse_2 build an ArticleList from "articleArray",
 * and parseDonate builds a Donate from the "donateRecord" object. The article path never sets
 * result or message. Blank input, a false flag and a JSON error therefore all return an empty
 * ArticleList that callers cannot tell apart from an empty success. parseDonate follows the
 * result/message pattern and sets a fixed retry message on blank input or a JSONException.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DonateRecord extends BaseEntity {

	List articles = new ArrayList();
	/**
	 * Returns the ArticleList built by parse_2; since the declared type is BaseEntity, ArticleList
	 * must be a subtype of it.
	 */
	public static BaseEntity parse(String result) {
		return parse_2(result);
	}

	public static ArticleList parse_2(String result) {
		ArticleList bean = new ArticleList();
		if (StringUtils.isBlank(result)) {
			return bean;
		}else{
			try {
				JSONObject jobj = new JSONObject(result);
				boolean ok  = jobj.getBoolean("result");
				if(ok){
					// Each article needs both articleId and articleName. A missing key throws, and
					// the articles added before it are still returned.
					JSONArray jaArticle = jobj.getJSONArray("articleArray");
					for(int i = 0; i < jaArticle.length(); i++){
						JSONObject article = jaArticle.getJSONObject(i);
						Article art = new Article();
						art.setArticleId(article.getString("articleId"));
						art.setArticleName(article.getString("articleName"));
						bean.getArticles().add(art);
					}
				}else{
					return bean;
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
				return bean;
			}
		}
		return bean;
	}

	public static Donate parseDonate(String result) {
		Donate bean = new Donate();
		if (StringUtils.isBlank(result)) {
			bean.setResult(false);
			bean.setMessage("网络异常，请重试!");
			return bean;
		}else{
			try {
				JSONObject jobj = new JSONObject(result);
				boolean ok  = jobj.getBoolean("result");
				if(ok){
					// All four donateRecord keys are required; if any is missing, the catch
					// overwrites the bean's result with false.
					JSONObject jDonateRecord = jobj.getJSONObject("donateRecord");
					bean.setDonatorAddress(jDonateRecord.getString("donatorAddress"));
					bean.setDonateStatus(jDonateRecord.getString("donateStatus"));
					bean.setDonationNum(jDonateRecord.getString("donationNum"));
					bean.setDonationDesc(jDonateRecord.getString("donationDesc"));
				}
				bean.setResult(ok);
				bean.setMessage(jobj.getString("message"));
			} catch (JSONException e) {
				e.printStackTrace();
				bean.setResult(false);
				bean.setMessage("网络异常，请重试!");
				return bean;
			}
		}
		return bean;
	}
	
	public List getArticles() {
		return articles;
	}

	public void setArticles(List articles) {
		this.articles = articles;
	}

}
