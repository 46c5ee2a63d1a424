/*
 * Serializable result holder with setters only: id, type, title, desc and picUrl can be written
 * but not read back through this class.
 */
package com.nordafen.bean;

import java.io.Serializable;

/**
 * 一条搜索结果：物品（type 0）、转让（type 1）或晒图（type 2），带标题、描述和图片
 */
public class SeachContent implements Serializable {

	/**
	 * A fixed version id keeps serialized instances readable while the field layout stays the
	 * same.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private int type;
	private String title;
	private String desc;
	private String picUrl;

	public void setId(String id) {
		this.id = id;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
}
