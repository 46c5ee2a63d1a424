/*
 * Plain holder for one order record: buyer or seller side, ids, title, status, submit time as
 * text, and the deal amount. It does no parsing or checking of its own.
 */
package com.nordafen.bean;

public class BillBean {
	private boolean isBuyer;//买方为true  卖方为false
	private String id;
	private String orderId; //订单Id
	private String title; //标题
	private String orderStatus; //订单状态 
	private String orderSubmitTime;//提交订单时间 
	private double dealAmount;

	public double getDealAmount() {
		return dealAmount;
	}
	public String getId() {
		return id;
	}
	/**
	 * The accessor pair is named getIsBuyer/setIsBuyer after the field, not isBuyer().
	 */
	public boolean getIsBuyer() {
		return isBuyer;
	}
	public String getOrderId() {
		return orderId;
	}
	public String getOrderStatus() {
		return orderStatus;
	}
	public String getOrderSubmitTime() {
		return orderSubmitTime;
	}
	public String getTitle() {
		return title;
	}
	public void setDealAmount(double dealAmount) {
		this.dealAmount = dealAmount;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIsBuyer(boolean isBuyer) {
		this.isBuyer = isBuyer;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}
	public void setOrderSubmitTime(String orderSubmitTime) {
		this.orderSubmitTime = orderSubmitTime;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
