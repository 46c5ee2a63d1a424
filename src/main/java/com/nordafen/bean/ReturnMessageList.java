/*
 * Parses a return-goods response into one object that holds both the return's summary fields and a
 * flat list of ReturnMessage chat entries. parse_2 reads the summary from the "jorge" object. It
 * then walks the outer "ja" array of groups and each group's inner "ja" array, adding messages in
 * order. parse only re-types that object as BaseEntity. Blank input or any JSONException gives
 * result false and a fixed network-error message; otherwise result and message come from the
 * response.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description:  退货消息
 */
public class ReturnMessageList extends BaseEntity {
	/**
	 * All thirteen summary fields are strings copied as-is from "jorge"; each stays null when its
	 * key is absent or when "jorge" is empty.
	 */
	private String returnDesc;				/*退货原因*/
	private String returnerNickname;		/*申请人;*/
	private String returnAmount;
	private String returnerAmount;
	private String dealAmount;
	private String nordafenIncome;			/*NORDAFEN 的收益*/
	private String photoUrl;				/*商品的 图片*/
	private String title;
	private String seller;
	private String buyer;					/*买家账号*/
	private String buyerTel;
	private String sellerTel;
	private String orderId;					/*订单号*/
	
	/**
	 * Flattened across all groups in order; stays empty when result is false.
	 */
	private List rMessageList = new ArrayList();
	
	public static BaseEntity parse(String result1){
		return parse_2(result1);
	}
	
	public static ReturnMessageList parse_2(String result){
		System.out.println("-----------ReturnMessageList-------------"+result);
		ReturnMessageList rmlist = new ReturnMessageList();
		if (!StringUtils.isBlank(result)) {
			try {
				JSONObject object = new JSONObject(result);
				boolean tf = object.getBoolean("result");
				if (tf) {
					// 由于只有一个 对象 所以  无需List的 集合来 维护 数据。
					JSONObject jobj = object.getJSONObject("jorge");
					// "jorge" is required once result is true, since getJSONObject throws when it
					// is missing. An empty object skips every summary field, but parsing continues
					// to the messages.
					if (!(jobj.length()<=0)) {
						if (jobj.has("returnDesc")) {
							rmlist.setReturnDesc(jobj.getString("returnDesc"));
						}
						if (jobj.has("returnerNickname")) {
							rmlist.setReturnerNickname(jobj.getString("returnerNickname"));
						}
						if (jobj.has("returnAmount")) {
							rmlist.setReturnAmount(jobj.getString("returnAmount"));
						}
						if (jobj.has("returnerAmount")) {
							rmlist.setReturnerAmount(jobj.getString("returnerAmount"));
						}
						if (jobj.has("dealAmount")) {
							rmlist.setDealAmount(jobj.getString("dealAmount"));
						}
						if (jobj.has("nordafenIncome")) {
							rmlist.setNordafenIncome(jobj.getString("nordafenIncome"));
						}
						if (jobj.has("photoUrl")) {
							rmlist.setPhotoUrl(jobj.getString("photoUrl"));
						}
						if (jobj.has("title")) {
							rmlist.setTitle(jobj.getString("title"));
						}
						if (jobj.has("seller")) {
							rmlist.setSeller(jobj.getString("seller"));
						}
						
						if (jobj.has("buyer")) {
							rmlist.setBuyer(jobj.getString("buyer"));
						}
						if (jobj.has("buyerTel")) {
							rmlist.setBuyerTel(jobj.getString("buyerTel"));
						}
						if (jobj.has("sellerTel")) {
							rmlist.setSellerTel(jobj.getString("sellerTel"));
						}
						if (jobj.has("orderId")) {
							rmlist.setOrderId(jobj.getString("orderId"));
						}
					}
					// The outer "ja" is required, and so is each group's inner "ja". Example:
					// [{"converttime":"T","ja":[m1,m2]},{"ja":[m3]}] yields m1, m2, m3 in that
					// order, with converttime "T", "" and null respectively.
					JSONArray jary = object.getJSONArray("ja");
					for(int i = 0; i < jary.length(); i++){
						JSONObject jobj1 = jary.getJSONObject(i);
						JSONArray jary2 = jobj1.getJSONArray("ja");
						for(int j = 0 ; j < jary2.length(); j++){
							JSONObject jobj2 = jary2.getJSONObject(j);
							
							// A fresh ReturnMessage per inner element; every message field is
							// optional and stays null when its key is absent.
							ReturnMessage rm = new ReturnMessage();
							if (jobj2.has("transferId")) {
								rm.setTransferId(jobj2.getString("transferId"));
							}
							if (jobj2.has("chartId")) {
								rm.setChartId(jobj2.getString("chartId"));
							}
							if (jobj2.has("chatContent")) {
								rm.setChatContent(jobj2.getString("chatContent"));
							}
							if (jobj2.has("price")) {
								rm.setPrice(jobj2.getString("price"));
							}
							if (jobj2.has("chatorType")) {
								rm.setChatorType(jobj2.getString("chatorType"));
							}
							if (jobj2.has("chatTime")) {
								rm.setChatTime(jobj2.getString("chatTime"));
							}
							if (jobj2.has("chatTimeCovert")) {
								rm.setChatTimeCovert(jobj2.getString("chatTimeCovert"));
							}
							if (jobj2.has("chatReceiver")) {
								rm.setChatReceiver(jobj2.getString("chatReceiver"));
							}
							if (jobj2.has("chatReceiverName")) {
								rm.setChatReceiverName(jobj2.getString("chatReceiverName"));
							}
							if (jobj2.has("chatReceiverIconUrl")) {
								rm.setChatReceiverIconUrl(jobj2.getString("chatReceiverIconUrl"));
							}
							if (jobj2.has("chator")) {
								rm.setChator(jobj2.getString("chator"));
							}
							if (jobj2.has("chatorName")) {
								rm.setChatorName(jobj2.getString("chatorName"));
							}
							if (jobj2.has("chatorIconUrl")) {
								rm.setChatorIconUrl(jobj2.getString("chatorIconUrl"));
							}
							
							// 时间标记只显示在每组的第一条消息上
							if (jobj1.has("converttime")) {
								// j restarts at 0 for every group, so only the first message of
								// each group gets the group's time and later ones get the empty
								// string.
								if (j == 0) {
									rm.setConverttime(jobj1.getString("converttime"));
								}else{
									rm.setConverttime("");
								}
							}
							rmlist.getrMessageList().add(rm);
						}
					}
				}
				// result is set before message here, so when "message" is missing the catch
				// overwrites result with false, while any messages already parsed remain in the
				// list.
				rmlist.setResult(tf);
				rmlist.setMessage(object.getString("message"));
			} catch (JSONException e) {
				e.printStackTrace();
				rmlist.setResult(false);
				rmlist.setMessage("网络异常，请稍后重试");
			}
		}else{
			rmlist.setResult(false);
			rmlist.setMessage("网络异常，请稍后重试");
		}
		return rmlist;
	}

	public String getBuyer() {
		return buyer;
	}

	public String getBuyerTel() {
		return buyerTel;
	}

	public String getDealAmount() {
		return dealAmount;
	}

	/**
	 * Overrides the BaseEntity accessor and returns this class's own orderId field, which parse_2
	 * fills from "jorge".
	 */
	@Override
	public String getOrderId() {
		return orderId;
	}
	
	public String getPhotoUrl() {
		return photoUrl;
	}

	public String getReturnAmount() {
		return returnAmount;
	}

	public String getReturnDesc() {
		return returnDesc;
	}

	public String getReturnerAmount() {
		return returnerAmount;
	}

	public String getReturnerNickname() {
		return returnerNickname;
	}

	
	public String getSeller() {
		return seller;
	}

	public String getSellerTel() {
		return sellerTel;
	}

	public String getNordafenIncome() {
		return nordafenIncome;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Returns the live list, so adding to it changes this object's contents; parse_2 relies on
	 * that to fill it.
	 */
	public List getrMessageList() {
		return rMessageList;
	}

	public void setBuyer(String buyer) {
		this.buyer = buyer;
	}

	public void setBuyerTel(String buyerTel) {
		this.buyerTel = buyerTel;
	}

	public void setDealAmount(String dealAmount) {
		this.dealAmount = dealAmount;
	}

	@Override
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public void setReturnAmount(String returnAmount) {
		this.returnAmount = returnAmount;
	}

	public void setReturnDesc(String returnDesc) {
		this.returnDesc = returnDesc;
	}

	public void setReturnerAmount(String returnerAmount) {
		this.returnerAmount = returnerAmount;
	}

	public void setReturnerNickname(String returnerNickname) {
		this.returnerNickname = returnerNickname;
	}

	public void setSeller(String seller) {
		this.seller = seller;
	}

	public void setSellerTel(String sellerTel) {
		this.sellerTel = sellerTel;
	}

	public void setNordafenIncome(String nordafenIncome) {
		this.nordafenIncome = nordafenIncome;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setrMessageList(List rMessageList) {
		this.rMessageList = rMessageList;
	}

}
