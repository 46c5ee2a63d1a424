/*
 * Holds a file path, a length kept as a string, and a delete flag. It has no parser; the
 * two-argument constructor sets path and length, and isDelete starts false.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;

public class YuyingBean extends BaseEntity{
	private String length;
	private String path;
	private boolean isDelete;
	public YuyingBean(){};
	public YuyingBean(String path,String length){
		this.path=path;
		this.length=length;
	}
	public String getLength() {
		return length;
	}
	public String getPath() {
		return path;
	}
	public boolean isDelete() {
		return isDelete;
	}
	public void setDelete(boolean isDelete) {
		this.isDelete = isDelete;
	}
	public void setLength(String length) {
		this.length = length;
	}
	public void setPath(String path) {
		this.path = path;
	}
}
