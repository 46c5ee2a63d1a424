/*
 * Holds one transfer listing with its prices, photos, order state, issuer and buyer details,
 * exposed only through getters and setters with no parsing or checks. Nearly every value, prices
 * and times included, is a String stored as given. viewNum, width and height are the only int
 * fields. width and height start at 300 and 500 until a setter replaces them. orderId overrides
 * accessors declared in BaseEntity, so code holding a BaseEntity reference reads and writes this
 * class's own orderId field.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class Transfer extends BaseEntity {
	private String id;
	private String title;
	private String transferCategory;
	/**
	 * Both prices are strings, so no setter checks that they are numbers or compares them.
	 */
	private String oriPrice;
	private String currentPrice;
	//自己发得倒计时
	private String delayDate;
	private String isDiscussPrice;
	private String city;
	private String description;
	/**
	 * Starts as an empty raw List; setPhotoUrls replaces the reference and may leave it null.
	 */
	private List photoUrls = new ArrayList();
	//議價訂單提交時間
	private String orderSubmitTime;
	private String newPhotoUrl;
	private String newLevel;//成色
	//订单状态
	private String orderStatus; 
	/**
	 * A string like the prices, stored without any numeric check.
	 */
	private String dealAmount;
	private String transferCategoryName;
	private String transferStatus;
	private String issuer;
	private String transferIconUrl;
	//交易完成时间
	private String finishTime;
	private String orderId;
	//转让订单取消时间
	private String orderCancelTime;

	private String rgid;
	// 发表人的联系方式
	private String tel;
	// 发布人是否将tel给发表人
	private String isTelVisible;
	private String intervalTime;
	// 是否看过此帖子的信息
	private String isRead;
	private String address;
	private String pid;
	//购买者
	private String buyer;
	private String buyerTel;
	/**
	 * An int that defaults to 0 when never set.
	 */
	private int viewNum;
	/**
	 * A separate field from pid; no method links the two.
	 */
	private String pid1;
	/**
	 * Defaults 300 and 500 apply to every new instance until setWidth or setHeight is called.
	 */
	private int width = 300;
	private int height = 500;

	public String getAddress() {
		return address;
	}

	public String getBuyer() {
		return buyer;
	}

	public String getBuyerTel() {
		return buyerTel;
	}

	public String getCity() {
		return city;
	}

	public String getCurrentPrice() {
		return currentPrice;
	}

	public String getDealAmount() {
		return dealAmount;
	}

	public String getDelayDate() {
		return delayDate;
	}

	public String getDescription() {
		return description;
	}

	public String getFinishTime() {
		return finishTime;
	}

	public int getHeight() {
		return height;
	}

	public String getId() {
		return id;
	}

	public String getIntervalTime() {
		return intervalTime;
	}

	public String getIsDiscussPrice() {
		return isDiscussPrice;
	}

	public String getIsRead() {
		return isRead;
	}

	public String getIsTelVisible() {
		return isTelVisible;
	}

	public String getIssuer() {
		return issuer;
	}

	public String getNewLevel() {
		return newLevel;
	}

	public String getNewPhotoUrl() {
		return newPhotoUrl;
	}

	public String getOrderCancelTime() {
		return orderCancelTime;
	}

	/**
	 * Overrides the BaseEntity getter, so the value comes from this class's own orderId field.
	 */
	@Override
	public String getOrderId() {
		return orderId;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public String getOrderSubmitTime() {
		return orderSubmitTime;
	}

	public String getOriPrice() {
		return oriPrice;
	}

	/**
	 * Returns the live list, or null after setPhotoUrls(null).
	 */
	public List getPhotoUrls() {
		return photoUrls;
	}

	public String getPid() {
		return pid;
	}

	public String getPid1() {
		return pid1;
	}

	public String getRgid() {
		return rgid;
	}

	public String getTel() {
		return tel;
	}

	public String getTitle() {
		return title;
	}

	public String getTransferCategory() {
		return transferCategory;
	}

	public String getTransferCategoryName() {
		return transferCategoryName;
	}

	public String getTransferIconUrl() {
		return transferIconUrl;
	}

	public String getTransferStatus() {
		return transferStatus;
	}

	public int getViewNum() {
		return viewNum;
	}

	public int getWidth() {
		return width;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setBuyer(String buyer) {
		this.buyer = buyer;
	}

	public void setBuyerTel(String buyerTel) {
		this.buyerTel = buyerTel;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCurrentPrice(String currentPrice) {
		this.currentPrice = currentPrice;
	}

	public void setDealAmount(String dealAmount) {
		this.dealAmount = dealAmount;
	}

	public void setDelayDate(String delayDate) {
		this.delayDate = delayDate;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setFinishTime(String finishTime) {
		this.finishTime = finishTime;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIntervalTime(String intervalTime) {
		this.intervalTime = intervalTime;
	}

	public void setIsDiscussPrice(String isDiscussPrice) {
		this.isDiscussPrice = isDiscussPrice;
	}

	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}

	public void setIsTelVisible(String isTelVisible) {
		this.isTelVisible = isTelVisible;
	}

	public void setIssuer(String issuer) {
		this.issuer = issuer;
	}

	public void setNewLevel(String newLevel) {
		this.newLevel = newLevel;
	}

	public void setNewPhotoUrl(String newPhotoUrl) {
		this.newPhotoUrl = newPhotoUrl;
	}

	public void setOrderCancelTime(String orderCancelTime) {
		this.orderCancelTime = orderCancelTime;
	}

	/**
	 * Overrides the BaseEntity setter, so the value is stored only in this class's field.
	 */
	@Override
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public void setOrderSubmitTime(String orderSubmitTime) {
		this.orderSubmitTime = orderSubmitTime;
	}

	public void setOriPrice(String oriPrice) {
		this.oriPrice = oriPrice;
	}

	/**
	 * Stores the given reference, so later changes to the caller's list show up here too.
	 */
	public void setPhotoUrls(List photoUrls) {
		this.photoUrls = photoUrls;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setPid1(String pid1) {
		this.pid1 = pid1;
	}

	public void setRgid(String rgid) {
		this.rgid = rgid;
	}

	/**
	 * The final modifier only stops reassignment inside the method; the caller sees no difference.
	 */
	public void setTel(final String tel) {
		this.tel = tel;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTransferCategory(String transferCategory) {
		this.transferCategory = transferCategory;
	}

	public void setTransferCategoryName(String transferCategoryName) {
		this.transferCategoryName = transferCategoryName;
	}

	public void setTransferIconUrl(final String transferIconUrl) {
		this.transferIconUrl = transferIconUrl;
	}

	public void setTransferStatus(String transferStatus) {
		this.transferStatus = transferStatus;
	}

	public void setViewNum(int viewNum) {
		this.viewNum = viewNum;
	}

	/**
	 * No range check; zero or negative values are stored as given.
	 */
	public void setWidth(int width) {
		this.width = width;
	}

}
