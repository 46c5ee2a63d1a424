/*
 * Parses a post-detail JSON response into one ArticleDetail. When "result" is true, five string
 * keys are required, and several optional blocks are read: a voice array turned into YuyingBean
 * objects, an avatar URL, a picture flag, a count, a category array split into two parallel lists,
 * and a comma-separated URL string split into paths. Any exception, not only JSON errors, and
 * blank input both give result false with a fixed retry message. The lists start empty and are
 * filled through their getters, so a failed parse can leave partial data behind.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArticleDetail extends BaseEntity {

	/**
	 * 文章的编号
	 */
	private String articleId;
	/**
	 * 文章的名称
	 */
	private String articleName;
	/**
	 * 文章的状态
	 */
	private String articleStatus;
	/**
	 * 帖子标签
	 */
	private String articleTag;

	/**
	 * 文章图标URL
	 */
	private String articleIconUrl;
	
	/**
	 * 是否存在主图片 
	 */
	private String mainPicFlag;
	
	/**
	 * 头像图片
	 */
	private String headOrgUlr;

	/**
	 * 多个图片的URL的路径
	 */
	ArrayList paths = new ArrayList();
	
	/**
	 * 语音列表
	 */
	private ArrayList yuyings = new ArrayList();
	
	
	/**
	 * 语音的路径
	 */
	private String voiceUrl;
	
	/**
	 * 语音长度
	 */
	private String voiceLength;
	
	/**
	 * Filled only from the optional "num" key; stays null when the key is absent.
	 */
	private String num;
	
	/**
	 * Kept in step with categoryNameList: index i of both lists comes from the same categoryList
	 * entry.
	 */
	ArrayList categoryIdList=new ArrayList();
	
	ArrayList categoryNameList=new ArrayList();
	

	public static BaseEntity parse(String str) {
		return parse_2(str);
	}

	/**
	 * Builds the entity in place while walking the JSON; result and message are set last so that
	 * any earlier throw routes to the catch.
	 */
	public static ArticleDetail parse_2(String str) {
		System.out.println("--------ArticleDetail--------" + str);
		ArticleDetail entity = new ArticleDetail();

		if (!StringUtils.isBlank(str)) {
			try {
				JSONObject obj = new JSONObject(str);
				boolean result = obj.getBoolean("result");
				if (result) {
					// Each voice entry needs both voiceUrl and voiceLength; a missing one throws
					// and fails the whole parse, though voices already added remain in yuyings.
					if(obj.has("voiceListja")){
						JSONArray voiceListja=obj.getJSONArray("voiceListja");
						if(null!=voiceListja&&0!=voiceListja.length()){
							for(int i=0;i<voiceListja.length();i++){
								JSONObject voice=voiceListja.getJSONObject(i);
								YuyingBean ybean=new YuyingBean();
								ybean.setPath(voice.getString("voiceUrl"));
								ybean.setLength(voice.getString("voiceLength"));
								entity.getYuyings().add(ybean);
							}
						}
					}
					// The "orientIconUrl" key is stored in headOrgUlr.
					if(obj.has("orientIconUrl")){
						entity.setHeadOrgUlr( obj.getString("orientIconUrl"));
					}
					// These five keys are required when result is true; any one missing throws
					// into the catch.
					entity.setArticleId( obj.getString("articleId"));
					entity.setArticleName( obj.getString("articleName"));
					entity.setArticleStatus( obj.getString("articleStatus"));
					entity.setArticleTag( obj.getString("articleTag"));
					entity.setArticleIconUrl( obj.getString("articleIconUrl"));
					
					if(obj.has("mainPicFlag")){
						entity.setMainPicFlag(obj.getString("mainPicFlag"));
					}
					if(obj.has("num")){
						entity.setNum(obj.getString("num"));
					}
					// The name is added before the id, so an entry lacking categoryId leaves the
					// name list one longer than the id list when the catch runs.
					if(obj.has("categoryList")){
						JSONArray categorys=obj.getJSONArray("categoryList");
						for(int i=0;i<categorys.length();i++){
							JSONObject d=categorys.getJSONObject(i);
							entity.getCategoryNameList().add(d.getString("categoryName"));
							entity.getCategoryIdList().add(d.getString("categoryId"));
						}
					}
					
					
					
					if (obj.has("urls")) {

						String urls =  obj.getString("urls");
						if (!StringUtils.isBlank(urls)) {
							// Empty and blank pieces are dropped: "a.jpg,,b.jpg," splits into
							// "a.jpg", "" and "b.jpg" (split drops the trailing empty one), and
							// paths ends up holding a.jpg and b.jpg.
							String[] urlArray = urls.split(",");
							for (String tempUrl : urlArray) {
								// 去掉逗号
								if (!StringUtils.isBlank(tempUrl)
										&& !",".equals(tempUrl)) {
									entity.getPaths().add(tempUrl);
								}
							}
						}
					}
					
				}

				entity.setResult(result);
				entity.setMessage(obj.getString("message"));
			} catch (Exception e) {
				// Catches Exception, so runtime errors such as a wrong value type also end as
				// result false rather than propagating.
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

	public String getArticleIconUrl() {
		return articleIconUrl;
	}

	public String getArticleId() {
		return articleId;
	}

	public String getArticleName() {
		return articleName;
	}

	public String getArticleStatus() {
		return articleStatus;
	}
	
	

	public String getArticleTag() {
		return articleTag;
	}

	public ArrayList getCategoryIdList() {
		return categoryIdList;
	}

	public ArrayList getCategoryNameList() {
		return categoryNameList;
	}

	public String getHeadOrgUlr() {
		return headOrgUlr;
	}

	public String getMainPicFlag() {
		return mainPicFlag;
	}

	public String getNum() {
		return num;
	}

	/**
	 * Returns the live list that parse_2 appends to.
	 */
	public ArrayList getPaths() {
		return paths;
	}

	/**
	 * parse_2 never fills voiceUrl or voiceLength; per-voice data goes into yuyings instead.
	 */
	public String getVoiceLength() {
		return voiceLength;
	}

	public String getVoiceUrl() {
		return voiceUrl;
	}

	public ArrayList getYuyings() {
		return yuyings;
	}

	public void setArticleIconUrl(String articleIconUrl) {
		this.articleIconUrl = articleIconUrl;
	}

	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}

	public void setArticleName(String articleName) {
		this.articleName = articleName;
	}

	public void setArticleStatus(String articleStatus) {
		this.articleStatus = articleStatus;
	}

	public void setArticleTag(String articleTag) {
		this.articleTag = articleTag;
	}

	

	public void setCategoryIdList(ArrayList categoryIdList) {
		this.categoryIdList = categoryIdList;
	}

	public void setCategoryNameList(ArrayList categoryNameList) {
		this.categoryNameList = categoryNameList;
	}

	public void setHeadOrgUlr(String headOrgUlr) {
		this.headOrgUlr = headOrgUlr;
	}

	public void setMainPicFlag(String mainPicFlag) {
		this.mainPicFlag = mainPicFlag;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public void setPaths(ArrayList paths) {
		this.paths = paths;
	}

	public void setVoiceLength(String voiceLength) {
		this.voiceLength = voiceLength;
	}

	public void setVoiceUrl(String voiceUrl) {
		this.voiceUrl = voiceUrl;
	}

	public void setYuyings(ArrayList yuyings) {
		this.yuyings = yuyings;
	}

}
