/*
 * Parses a post-list JSON response into an ordered List of Article objects plus a total count.
 * When "result" is true, the articleList array is required and each entry must have articleId and
 * articleName; the other entry keys are optional. Any exception or blank input gives result false
 * with a fixed retry message. Articles parsed before a failing entry stay in the list.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArticleList extends BaseEntity {
	/**
	 * 帖子列表
	 */
	private List articles = new ArrayList();
	
	/**
	 * Taken from "articleNum", or 0 when absent; it is not derived from the size of articles.
	 */
	private int articleNum;

	public static BaseEntity parse(String str) {
		return parse_2(str);
	}

	public static ArticleList parse_2(String str) {

		System.out.println("-------ArticleList-------" + str);

		ArticleList entity = new ArticleList();

		if (!StringUtils.isBlank(str)) {
			try {

				JSONObject obj = new JSONObject(str);
				boolean result = obj.getBoolean("result");
				if (result) {
					
					if(obj.has("articleNum")){
						entity.setArticleNum(obj.getInt("articleNum"));
					}else{
						entity.setArticleNum(0);
					}
					
					// getJSONArray throws when the key is missing or not an array, failing the
					// whole parse.
					JSONArray articleList = obj.getJSONArray("articleList");
					for (int i = 0; i < articleList.length(); i++) {

						JSONObject data = articleList.getJSONObject(i);

						Article frd = new Article();
						frd.setArticleId(data.getString("articleId"));
						frd.setArticleName( data.getString("articleName"));
						
						if(data.has("articleStatus")){
							frd.setArticleStatus( data.getString("articleStatus") );
						}
						
						if(data.has("articleIconUrl")){
							frd.setArticleIconUrl( data.getString("articleIconUrl"));
						}
						
						
						if(data.has("changeFlag")){
							frd.setChangeFlag( data.getString("changeFlag"));
						}

						if(data.has("checked")){
							frd.setChecked( data.getString("checked"));
						}
						// Both key spellings are accepted; when both are present, "firstLetter"
						// wins because it is applied second.
						if(data.has("firstletter")){ //首字母
							frd.setFirstLetter(data.getString("firstletter"));
						}
						
						if(data.has("firstLetter")){ //首字母
							frd.setFirstLetter(data.getString("firstLetter"));
						}
						
						// Unlike ArticleDetail, pieces are not filtered: "a,,b" adds "a", "" and
						// "b", while a trailing empty piece is dropped by split.
						if(data.has("urls")){ //photo
							String urls=data.getString("urls");
							if(!StringUtils.isBlank(urls)){
								for(String one:urls.split(",")){
									frd.getPhotos().add(one);
								}
							}
						}


						// Appended in array order, so list index matches the JSON index.
						entity.getArticles().add(frd);
					}
				}

				entity.setResult(result);
				entity.setMessage(obj.getString("message"));

			} catch (Exception e) {
				e.printStackTrace();
				entity.setResult(false);
				entity.setMessage("您的网络异常，请重试!");
			}
		} else {
			entity.setResult(false);
			entity.setMessage("您的网络异常，请重试!");
		}

		return entity;
	}

	public int getArticleNum() {
		return articleNum;
	}

	public List getArticles() {
		return articles;
	}

	public void setArticleNum(int articleNum) {
		this.articleNum = articleNum;
	}

	public void setArticles(List articles) {
		this.articles = articles;
	}
	
	
}
