/*
 * Holds one trade order as plain fields with accessors and no logic of its own; every value except
 * quantity is a string, so prices, fees and times must be parsed by whoever uses them, and any
 * field never set stays null.
 */
package com.nordafen;

public class TradeOrder {
	/**
	 * Order number; nothing here checks that it is unique or non-null.
	 */
	private String orderNo;
	private String userId;
	/**
	 * Creation time as text; the format is left to the code that sets it.
	 */
	private String createTime;
	private String goodsName;
	/**
	 * Quantity is the only numeric field and stays 0 until setQuantity is called.
	 */
	private int quantity;
	/**
	 * Price kept as text; setGoodsPrice stores it without parsing or validation.
	 */
	private String goodsPrice;
	/**
	 * Shipping fee, also text and unvalidated, kept separate from goodsPrice.
	 */
	private String shippingFee;
	// 订单状态
	private String status;
	// 下单描述，留言备注
	private String remark;
	// 收货人姓名
	private String receiver;
	// 收货人手机
	private String receiverPhone;
	// 收货地址
	private String receiverAddress;
	// 物流单号
	private String trackingNo;
	// 物流公司
	private String logistics;
	/**
	 * Payment time as text, in whatever format the caller supplies.
	 */
	private String payTime;
	/**
	 * Free-text note on a refund, kept apart from refundReason.
	 */
	private String refundNote;
	/**
	 * Reason given for a refund; null until setRefundReason is called.
	 */
	private String refundReason;

	public String getUserId() {
		return userId;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsPrice() {
		return goodsPrice;
	}

	public void setGoodsPrice(String goodsPrice) {
		this.goodsPrice = goodsPrice;
	}

	public String getShippingFee() {
		return shippingFee;
	}

	public void setShippingFee(String shippingFee) {
		this.shippingFee = shippingFee;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public String getReceiver() {
		return receiver;
	}

	public void setReceiverPhone(String receiverPhone) {
		this.receiverPhone = receiverPhone;
	}

	public String getReceiverPhone() {
		return receiverPhone;
	}

	public void setReceiverAddress(String receiverAddress) {
		this.receiverAddress = receiverAddress;
	}

	public String getReceiverAddress() {
		return receiverAddress;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRemark() {
		return remark;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getPayTime() {
		return payTime;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public String getLogistics() {
		return logistics;
	}

	public void setLogistics(String logistics) {
		this.logistics = logistics;
	}

	public String getRefundReason() {
		return refundReason;
	}

	public void setTrackingNo(String trackingNo) {
		this.trackingNo = trackingNo;
	}

	public String getStatus() {
		return status;
	}

	public void setRefundReason(String refundReason) {
		this.refundReason = refundReason;
	}

	public void setRefundNote(String refundNote) {
		this.refundNote = refundNote;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
