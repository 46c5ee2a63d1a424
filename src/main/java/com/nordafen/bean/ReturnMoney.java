/*
 * Holds one return-request record: ids, title and time as strings, the two amounts as doubles, and
 * whether the current user is the buyer. ReturnMoneyList.parse_2 sets every field of each instance
 * it creates.
 */
package com.nordafen.bean;

/**
 * @description:  申请退货 保存类
 */
public class ReturnMoney {

	private String id;
	private String orderId;
	/**
	 * Amounts are doubles, so they carry binary floating-point rounding and are not exact decimal
	 * money values.
	 */
	private double returnAmount;
	private double returnerAmount;
	private String title;
	private String returnGoodsTime;
	/**
	 * Exposed as isBuyer() and setBuyer(boolean), following the JavaBean naming for a boolean
	 * property.
	 */
	private boolean isBuyer;
	
	public String getId() {
		return id;
	}
	public String getOrderId() {
		return orderId;
	}
	public double getReturnAmount() {
		return returnAmount;
	}
	public String getReturnGoodsTime() {
		return returnGoodsTime;
	}
	public double getReturnerAmount() {
		return returnerAmount;
	}
	public String getTitle() {
		return title;
	}
	public boolean isBuyer() {
		return isBuyer;
	}
	public void setBuyer(boolean isBuyer) {
		this.isBuyer = isBuyer;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setReturnAmount(double returnAmount) {
		this.returnAmount = returnAmount;
	}
	public void setReturnGoodsTime(String returnGoodsTime) {
		this.returnGoodsTime = returnGoodsTime;
	}
	public void setReturnerAmount(double returnerAmount) {
		this.returnerAmount = returnerAmount;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
