/*
 * Plain holder for one category. Every value is a String except num, an int that stays 0 when
 * never set.
 */
package com.nordafen.bean;

/**
 * One post category (贴点分类): its code, sort order, name, title, today's count and image url.
 */
public class TieTypeBean {
	private String code;
	/**
	 * Sort order is kept as a String, so comparing two values orders them as text: "10" sorts
	 * before "9".
	 */
	private String sort;
	private String name;
	private String title;
	private int num;
	private String url;
	public String getCode() {
		return code;
	}
	public String getName() {
		return name;
	}
	public int getNum() {
		return num;
	}
	public String getSort() {
		return sort;
	}
	public String getTitle() {
		return title;
	}
	public String getUrl() {
		return url;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNum(int num) {
		this.num = num;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
