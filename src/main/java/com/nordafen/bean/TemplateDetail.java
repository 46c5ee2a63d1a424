/*
 * Holds one category record: id, name, type, first letter, pinyin name, use count, an image url
 * and a checked flag. Every value except checked is a string, useNum included, so callers parse
 * any number themselves.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;

public class TemplateDetail extends BaseEntity {

	private String detailId;
	private String categoryName;
	private String categoryType;
	private String firstLetter;
	private String namePinyin;
	private String useNum;
	private String categoryUrl;
	/**
	 * Defaults to false; no constructor sets it, only setChecked does.
	 */
	private boolean checked;

	public TemplateDetail() {
	}

	/**
	 * Leaves categoryUrl null and checked false; those two change only through their setters.
	 */
	public TemplateDetail(String detailId, String categoryName,
			String categoryType, String firstLetter, String namePinyin, String useNum) {
		this.detailId = detailId;
		this.categoryName = categoryName;
		this.categoryType = categoryType;
		this.firstLetter = firstLetter;
		this.namePinyin = namePinyin;
		this.useNum = useNum;
	}
	public String getCategoryName() {
		return categoryName;
	}

	public String getCategoryType() {
		return categoryType;
	}
	public String getCategoryUrl() {
		return categoryUrl;
	}

	public String getDetailId() {
		return detailId;
	}

	public String getFirstLetter() {
		return firstLetter;
	}

	public String getNamePinyin() {
		return namePinyin;
	}

	public String getUseNum() {
		return useNum;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setCategoryType(String categoryType) {
		this.categoryType = categoryType;
	}

	public void setCategoryUrl(String categoryUrl) {
		this.categoryUrl = categoryUrl;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void setDetailId(String detailId) {
		this.detailId = detailId;
	}

	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}

	public void setNamePinyin(String namePinyin) {
		this.namePinyin = namePinyin;
	}

	public void setUseNum(String useNum) {
		this.useNum = useNum;
	}

	/**
	 * Omits categoryUrl and checked, so two details that differ only in those print the same.
	 */
	@Override
	public String toString() {
		return "TemplateDetail [detailId=" + detailId + ", categoryName="
				+ categoryName + ", categoryType=" + categoryType
				+ ", firstLetter=" + firstLetter + ", namePinyin=" + namePinyin
				+ ", useNum=" + useNum + "]";
	}

}
