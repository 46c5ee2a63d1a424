/*
 * Plain holder for one item in a seller's list: id, title, icon, whole-number prices, comment
 * count, a collected flag kept as a string, and a list of photo URLs. It does no parsing of its
 * own; SellerInfoList fills it field by field.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;

import java.util.ArrayList;

public class SellerInfo extends BaseEntity {
	
	private String id;
	private String isCollected; //是收藏
	private int oriPrice;
	private String iconUrl;
	private int currentPrice;
	private int commetSize;
	private String title;
	
	/**
	 * Starts as an empty list so SellerInfoList can add to getPhotos() directly. setPhotos
	 * replaces the instance.
	 */
	private ArrayList photos=new ArrayList();

	public int getCommetSize() {
		return commetSize;
	}

	public int getCurrentPrice() {
		return currentPrice;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getId() {
		return id;
	}

	public String getIsCollected() {
		return isCollected;
	}

	public int getOriPrice() {
		return oriPrice;
	}

	public ArrayList getPhotos() {
		return photos;
	}

	public String getTitle() {
		return title;
	}

	public void setCommetSize(int commetSize) {
		this.commetSize = commetSize;
	}

	public void setCurrentPrice(int currentPrice) {
		this.currentPrice = currentPrice;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsCollected(String isCollected) {
		this.isCollected = isCollected;
	}

	public void setOriPrice(int oriPrice) {
		this.oriPrice = oriPrice;
	}

	
	public void setPhotos(ArrayList photos) {
		this.photos = photos;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	

}
