/*
 * Holds one withdrawal record from a wallet account: an id, an amount, a status, a target account
 * id and three time values. It does no parsing of its own; all fields are set and read through
 * plain accessors.
 */
package com.nordafen.bean;

/*
 * wallet钱包账户 提现
 */
public class GetWallet {
	private String id;
	/**
	 * Amount is a double. Every other field, including the times, is kept as the string it was
	 * given, with no parsing or checks here.
	 */
	private double amount;
	private String status;
	private String operateTime;
	private String toAccountId;
	private String getAccountTime;
	private String turnAccountTime;
	
	public double getAmount() {
		return amount;
	}
	public String getGetAccountTime() {
		return getAccountTime;
	}
	public String getId() {
		return id;
	}
	public String getOperateTime() {
		return operateTime;
	}
	public String getStatus() {
		return status;
	}
	public String getToAccountId() {
		return toAccountId;
	}
	public String getTurnAccountTime() {
		return turnAccountTime;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}
	public void setGetAccountTime(String getAccountTime) {
		this.getAccountTime = getAccountTime;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setOperateTime(String operateTime) {
		this.operateTime = operateTime;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setToAccountId(String toAccountId) {
		this.toAccountId = toAccountId;
	}
	public void setTurnAccountTime(String turnAccountTime) {
		this.turnAccountTime = turnAccountTime;
	}

}
