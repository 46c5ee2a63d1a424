/*
 * Holds one category of transferred items as three strings (id, code and name), each with a getter
 * and setter. TransferCategoryList builds instances with the no-argument constructor and fills
 * them through the setters.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;

public class TransferCategory extends BaseEntity {
	
	// 分类id
	private String id;
	// 分类编号
	private String trCategoryCode;
	// 分类名称
	private String trCategoryName;
	
	/**
	 * TransferCategoryList.parse_2 uses this constructor and leaves a field null when its key is
	 * absent from the JSON item.
	 */
	public TransferCategory(){}
	
	public TransferCategory(String id, String trCategoryCode, String trCategoryName, String iconUrl){
		this.id = id;
		this.trCategoryCode = trCategoryCode;
		this.trCategoryName = trCategoryName;
	}
	
	
	public String getId() {
		return id;
	}
	public String getTrCategoryCode() {
		return trCategoryCode;
	}
	public String getTrCategoryName() {
		return trCategoryName;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setTrCategoryCode(String trCategoryCode) {
		this.trCategoryCode = trCategoryCode;
	}
	public void setTrCategoryName(String trCategoryName) {
		this.trCategoryName = trCategoryName;
	}

}
