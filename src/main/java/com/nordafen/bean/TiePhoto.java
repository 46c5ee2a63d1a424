package com.nordafen.bean;

/**
 * One picture of a post or of a comment: its relative url and its pixel size.
 */
public class TiePhoto {
	private String url;
	private int width;
	private int height;
	public int getHeight() {
		return height;
	}
	public String getUrl() {
		return url;
	}
	public int getWidth() {
		return width;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setWidth(int width) {
		this.width = width;
	}
}
