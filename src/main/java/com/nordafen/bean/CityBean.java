/*
 * Plain holder for a region's id, name and type strings. CityBeanList.parse_2 fills them from the
 * "DQid", "DQname" and "DQtype" keys.
 */
package com.nordafen.bean;

/**
 * 城市信息的实体类
 */
public class CityBean {
	private String DQid;
	private String DQname;
	private String DQtype;

	public String getDQid() {
		return DQid;
	}

	public String getDQname() {
		return DQname;
	}

	public String getDQtype() {
		return DQtype;
	}

	public void setDQid(String dQid) {
		DQid = dQid;
	}

	public void setDQname(String dQname) {
		DQname = dQname;
	}

	public void setDQtype(String dQtype) {
		DQtype = dQtype;
	}

}
