/*
 * Plain holder for one post entry, filled field by field by ArticleList.parse_2 from a JSON list
 * item. Fields the item lacks stay null, except photos, which starts as an empty list that the
 * parser grows through getPhotos.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;

import java.util.ArrayList;

public class Article extends BaseEntity {
	/**
	 * 帖子的ID
	 */
	private String articleId;
	/**
	 * 帖子的名称
	 */
	private String articleName;
	/**
	 * 帖子的状态
	 */
	private String articleStatus;
	/**
	 * 帖子的图标的URL
	 */
	private String articleIconUrl;
	/**
	 * 变更标记
	 */
	private String changeFlag;

	/**
	 * 选中标记
	 */
	private String checked;
	
	/**
	 * 首字母
	 */
	private String firstLetter;
	
	/**
	 *  urls，多个以逗号分隔
	 */
	private ArrayList photos = new ArrayList();
	
	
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

	public String getChangeFlag() {
		return changeFlag;
	}

	public String getChecked() {
		return checked;
	}

	public String getFirstLetter() {
		return firstLetter;
	}

	/**
	 * Returns the live list, not a copy; ArticleList adds each comma-separated URL straight into
	 * it.
	 */
	public ArrayList getPhotos() {
		return photos;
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

	public void setChangeFlag(String changeFlag) {
		this.changeFlag = changeFlag;
	}

	public void setChecked(String checked) {
		this.checked = checked;
	}

	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}

	/**
	 * Replaces the list wholesale; after setPhotos(null), getPhotos returns null and the parser's
	 * add calls would throw.
	 */
	public void setPhotos(ArrayList photos) {
		this.photos = photos;
	}

	

}
