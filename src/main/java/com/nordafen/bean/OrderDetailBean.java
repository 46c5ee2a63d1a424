/*
 * Parses an order-detail JSON reply into a flat bean of strings. When result is true, parse_2
 * reads the nested order object. Some keys there are required and abort the whole parse if absent;
 * the rest are copied only when present and otherwise stay null. Result and message come from the
 * top level, and blank input or any JSONException yields result false with a fixed retry message,
 * possibly after some fields were already filled. No value is converted to a number, so prices,
 * amounts and dates stay as the reply's text.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailBean extends BaseEntity {

	/**
	 * Fields from the order object; those read without a has check (sellerNickname, mobile, title,
	 * oriPrice, currentPrice, transferIconUrl, orderStatus) are set on every successful parse.
	 */
	private String sellerNickname, mobile, iconUrl, transferId, pid, issuer,
			delayDate, title, oriPrice, currentPrice, transferIconUrl,
			isTelVisible, orderStatus, buyer, orderCode, dealAmount,
			deliveryType;

	/**
	 * Of this group, deliveryName, tel, detail and zipCode are required keys; the others may
	 * remain null.
	 */
	private String orderSubmitTime, deliveryCorp, deliveryCode, deliveryAmount,
			deliveryName, tel, detail, zipCode, amount, sysRate;

	/**
	 * Not read from the reply; parse_2 leaves it null, so it holds only what setOrderId stores.
	 */
	private String orderId;

	public static BaseEntity parse(String str) {
		return parse_2(str);
	}

	public static OrderDetailBean parse_2(String str) {
		System.out.println("--------------OrderDetailBean------------" + str);
		OrderDetailBean bean = new OrderDetailBean();
		if (!StringUtils.isBlank(str)) {
			try {
				JSONObject jO = new JSONObject(str);
				boolean result = jO.getBoolean("result");
				if (result) {
					// getJSONObject throws if order is missing, which turns a true reply into a
					// failure result.
					JSONObject joTmp = jO.getJSONObject("order");

					// A missing required key throws JSONException; fields set before it keep their
					// values, but result ends false.
					bean.setSellerNickname(joTmp.getString("sellerNickname"));
					bean.setMobile(joTmp.getString("mobile"));
					if (joTmp.has("iconUrl")) {
						bean.setIconUrl(joTmp.getString("iconUrl"));
					}
					if (joTmp.has("transferId")) {
						bean.setTransferId(joTmp.getString("transferId"));
					}
					if (joTmp.has("pid")) {
						bean.setPid(joTmp.getString("pid"));
					}
					if (joTmp.has("issuer")) {
						bean.setIssuer(joTmp.getString("issuer"));
					}
					if (joTmp.has("delayDate")) {
						bean.setDelayDate(joTmp.getString("delayDate"));
					}
					bean.setTitle(joTmp.getString("title"));
					bean.setOriPrice(joTmp.getString("oriPrice"));
					bean.setCurrentPrice(joTmp.getString("currentPrice"));
					bean.setTransferIconUrl(joTmp
							.getString("transferIconUrl"));
					if (joTmp.has("isTelVisible")) {
						bean.setIsTelVisible(joTmp.getString("isTelVisible"));
					}
					bean.setOrderStatus(joTmp.getString("orderStatus"));

					if (joTmp.has("buyer")) {
						bean.setBuyer(joTmp.getString("buyer"));
					}
					if (joTmp.has("orderCode")) {
						bean.setOrderCode(joTmp.getString("orderCode"));
					}
					if (joTmp.has("dealAmount")) {
						bean.setDealAmount(joTmp.getString("dealAmount"));
					}

					if (joTmp.has("deliveryType")) {
						bean.setDeliveryType(joTmp
								.getString("deliveryType"));
					}
					if (joTmp.has("orderSubmitTime")) {
						bean.setOrderSubmitTime(joTmp
								.getString("orderSubmitTime"));
					}
					if (joTmp.has("deliveryCorp")) {
						bean.setDeliveryCorp(joTmp.getString("deliveryCorp"));
					}
					if (joTmp.has("deliveryCode")) {
						bean.setDeliveryCode(joTmp.getString("deliveryCode"));
					}
					if (joTmp.has("deliveryAmount")) {
						bean.setDeliveryAmount(joTmp
								.getString("deliveryAmount"));
					}

					// Required keys again: unlike the optional delivery fields above, a reply
					// without deliveryName, tel, detail or zipCode fails as a whole.
					bean.setDeliveryName(joTmp.getString("deliveryName"));

					bean.setTel(joTmp.getString("tel"));
					bean.setDetail(joTmp.getString("detail"));
					bean.setZipCode(joTmp.getString("zipCode"));

					if (joTmp.has("amount")) {
						bean.setAmount(joTmp.getString("amount"));
					}
					if (joTmp.has("sysRate")) {
						bean.setSysRate(joTmp.getString("sysRate"));
					}

				}
				// Set after the order fields, so a failure in them is reported through the catch.
				// A missing top-level message also lands there after result was set true, and the
				// catch resets result to false.
				bean.setResult(result);
				bean.setMessage(jO.getString("message"));
			} catch (JSONException e) {
				e.printStackTrace();
				bean.setResult(false);
				bean.setMessage("网络异常，请重试！");
			}

		} else {
			bean.setResult(false);
			bean.setMessage("网络异常，请重试！");
		}
		return bean;
	}

	/**
	 * Null when the order had no amount key or the parse failed.
	 */
	public String getAmount() {
		return amount;
	}

	public String getBuyer() {
		return buyer;
	}

	public String getCurrentPrice() {
		return currentPrice;
	}

	/**
	 * Raw text of dealAmount; null when absent.
	 */
	public String getDealAmount() {
		return dealAmount;
	}

	/**
	 * delayDate is optional and stays null if the reply omits it.
	 */
	public String getDelayDate() {
		return delayDate;
	}

	public String getDeliveryAmount() {
		return deliveryAmount;
	}

	public String getDeliveryCode() {
		return deliveryCode;
	}

	public String getDeliveryCorp() {
		return deliveryCorp;
	}

	public String getDeliveryName() {
		return deliveryName;
	}

	public String getDeliveryType() {
		return deliveryType;
	}

	public String getDetail() {
		return detail;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	/**
	 * A text value, not a boolean; null when the key isn't present.
	 */
	public String getIsTelVisible() {
		return isTelVisible;
	}

	public String getIssuer() {
		return issuer;
	}

	public String getMobile() {
		return mobile;
	}

	public String getOrderCode() {
		return orderCode;
	}

	/**
	 * Overrides an accessor inherited from BaseEntity; the value comes only from setOrderId.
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

	public String getPid() {
		return pid;
	}

	public String getSellerNickname() {
		return sellerNickname;
	}

	/**
	 * sysRate is optional text with no numeric conversion.
	 */
	public String getSysRate() {
		return sysRate;
	}

	public String getTel() {
		return tel;
	}

	public String getTitle() {
		return title;
	}

	public String getTransferIconUrl() {
		return transferIconUrl;
	}

	public String getTransferId() {
		return transferId;
	}

	public String getZipCode() {
		return zipCode;
	}

	/**
	 * Setters only store the value; parse_2 calls them, and nothing here validates or trims the
	 * input.
	 */
	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setBuyer(String buyer) {
		this.buyer = buyer;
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

	public void setDeliveryAmount(String deliveryAmount) {
		this.deliveryAmount = deliveryAmount;
	}

	public void setDeliveryCode(String deliveryCode) {
		this.deliveryCode = deliveryCode;
	}

	public void setDeliveryCorp(String deliveryCorp) {
		this.deliveryCorp = deliveryCorp;
	}

	public void setDeliveryName(String deliveryName) {
		this.deliveryName = deliveryName;
	}

	public void setDeliveryType(String deliveryType) {
		this.deliveryType = deliveryType;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setIsTelVisible(String isTelVisible) {
		this.isTelVisible = isTelVisible;
	}

	public void setIssuer(String issuer) {
		this.issuer = issuer;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	/**
	 * Overrides the inherited setter and is the only path by which orderId gets a value.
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

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setSellerNickname(String sellerNickname) {
		this.sellerNickname = sellerNickname;
	}

	public void setSysRate(String sysRate) {
		this.sysRate = sysRate;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTransferIconUrl(String transferIconUrl) {
		this.transferIconUrl = transferIconUrl;
	}

	public void setTransferId(String transferId) {
		this.transferId = transferId;
	}

	/**
	 * Stores zipCode as given; parse_2 always calls this on a successful parse because the key is
	 * required.
	 */
	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

}
