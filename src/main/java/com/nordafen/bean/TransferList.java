/*
 * Parses item-list responses that come in two shapes into one list of Transfer objects, plus a
 * rate string and BaseEntity's result flag and message. parse delegates to parse_2. When result is
 * true, parse_2 reads the "ja" array with a short set of keys, then the "jsAry" array with a
 * fuller set, and appends both to the same list with "ja" items first. Every per-item key except
 * "title" in "ja" items is optional. Blank input or any JSONException gives result false and a
 * fixed retry message.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransferList extends BaseEntity{
	/**
	 * Rate text taken from either nordafenIncomeRate or sysRate at the top level of the response.
	 */
	private String nordafenIncomeRate;
	
	/**
	 * Raw list of Transfer that one response can fill from both arrays; the constructor creates it
	 * empty.
	 */
	List transfers;
	
	public TransferList(){
		transfers = new ArrayList();
	}
	
	public static BaseEntity parse(String jsonData) {
		return parse_2(jsonData);
	}
	
	//获取二手物品列表
	//获取分佣比例信息
	public static TransferList parse_2(String jsonData) {
		System.out.println("-----TransferList------" + jsonData);
		TransferList transferList = new TransferList();
		
		if(!StringUtils.isBlank(jsonData)){
			try {
				JSONObject jsonObject = new JSONObject(jsonData);
				boolean result = jsonObject.getBoolean("result");
				
				if(result){
					
					if(jsonObject.has("ja")){
						JSONArray jAry = jsonObject.getJSONArray("ja");
						
						for(int i=0; i<jAry.length(); i++){
							final JSONObject js = jAry.getJSONObject(i);
							Transfer transfer = new Transfer();
							
							if(js.has("transferStatus")){
								transfer.setTransferStatus(js.getString("transferStatus"));
							}
							
							if(js.has("isRead")){
								transfer.setIsRead(js.getString("isRead"));
							}
							
							// id is read after transferId, so when an item carries both keys, id
							// wins.
							if(js.has("transferId")){
								transfer.setId(js.getString("transferId"));
							}
							
							if(js.has("id")){
								transfer.setId(js.getString("id"));
							}
							
							if(js.has("intervalTime")){
								transfer.setIntervalTime(js.getString("intervalTime"));
							}
							
							// title is read without a presence check: an item lacking it throws
							// and ends the parse in the catch. Items added earlier stay in the
							// list while result becomes false.
							transfer.setTitle(js.getString("title"));
							
							if(js.has("currentPrice")){
								transfer.setCurrentPrice(js.getString("currentPrice"));
							}
							
							if(js.has("oriPrice")){
								transfer.setOriPrice(js.getString("oriPrice"));
							}
							
							if(js.has("transferCategory")){
								transfer.setTransferCategory(js.getString("transferCategory"));
							}
							
							if(js.has("url")){
								transfer.setTransferIconUrl(js.getString("url"));
							}
							
							if(js.has("address")){
								transfer.setAddress(js.getString("address"));
							}
							
							transferList.getTransfers().add(transfer);
						}
						
						
					}
					
					// Checked independently of "ja", so a response holding both arrays yields one
					// combined list.
					if(jsonObject.has("jsAry")){
						JSONArray jsAry = jsonObject.getJSONArray("jsAry");
						
						for(int i = 0; i<jsAry.length(); i++){
							final JSONObject js = jsAry.getJSONObject(i);
							Transfer transfer = new Transfer();
							
							if(js.has("id")){
								transfer.setId(js.getString("id"));
							}
							
							if(js.has("pid1")){
								transfer.setPid1(js.getString("pid1"));
							}
							
							if(js.has("rgid")){
								transfer.setRgid(js.getString("rgid"));
							}
							
							if(js.has("issuer")){
								transfer.setIssuer(js.getString("issuer"));
							}
							
							if(js.has("tel")){
								transfer.setTel(js.getString("tel"));
							}
							
							if(js.has("intervalTime")){
								transfer.setIntervalTime(js.getString("intervalTime"));
							}
							
							if(js.has("title")){
								transfer.setTitle(js.getString("title"));
							}
							
							if(js.has("description")){
								transfer.setDescription(js.getString("description"));
							}
							
							if(js.has("currentPrice")){
								transfer.setCurrentPrice(js.getString("currentPrice"));
							}
							
							if(js.has("delayDate")){
								transfer.setDelayDate(js.getString("delayDate"));
							}
							
							if(js.has("oriPrice")){
								transfer.setOriPrice(js.getString("oriPrice"));
							}
							
							if(js.has("transferCategory")){
								transfer.setTransferCategory(js.getString("transferCategory"));
							}
							
							if(js.has("pid")){
								transfer.setPid(js.getString("pid"));
							}
							
							if(js.has("buyer")){
								transfer.setBuyer(js.getString("buyer"));
							}
							
							if(js.has("city")){
								transfer.setCity(js.getString("city"));
							}
							
							if(js.has("transferCategoryName")){
								transfer.setTransferCategoryName(js.getString("transferCategoryName"));
							}
							
							if(js.has("newLevel")){
								transfer.setNewLevel(js.getString("newLevel"));
							}
							
							if(js.has("dealAmount")){
								transfer.setDealAmount(js.getString("dealAmount"));
							}
							
							// Unlike TransferDetail, the pieces are not filtered: "a.jpg,,b.jpg"
							// adds "a.jpg", "" and "b.jpg", while String.split drops only trailing
							// empty pieces.
							if(js.has("newPhotoUrl")){
								String photoUrls = js.getString("newPhotoUrl");
								
								if(!StringUtils.isBlank(photoUrls)){
									String[] urlPic = photoUrls.split(",");
									
									for(String url : urlPic){
										transfer.getPhotoUrls().add(url);
									}
								}
							}
							
							// The raw comma-joined string is also stored unchanged, alongside the
							// split list above.
							if(js.has("newPhotoUrl")){
								transfer.setNewPhotoUrl(js.getString("newPhotoUrl"));
							}
							
							if(js.has("isTelVisible")){
								transfer.setIsTelVisible(js.getString("isTelVisible"));
							}
							
							// issueAddress fills the same address field that "ja" items fill from
							// "address".
							if(js.has("issueAddress")){
								transfer.setAddress(js.getString("issueAddress"));
							}
							
							// viewNum is the only value read with getInt; if org.json cannot
							// convert it to an int, the call throws and aborts the whole parse.
							if(js.has("viewNum")){
								transfer.setViewNum(js.getInt("viewNum"));
							}
							
							if(js.has("finishTime")){
								transfer.setFinishTime(js.getString("finishTime"));
							}
							
							if(js.has("orderId")){
								transfer.setOrderId(js.getString("orderId"));
							}
							
							if(js.has("orderStatus")){
								transfer.setOrderStatus(js.getString("orderStatus"));
							}
							
							if(js.has("orderSubmitTime")){
								transfer.setOrderSubmitTime(js.getString("orderSubmitTime"));
							}
							
							if(js.has("orderCancelTime")){
								transfer.setOrderCancelTime(js.getString("orderCancelTime"));
							}
							
							if(js.has("buyerTel")){
								transfer.setBuyerTel(js.getString("buyerTel"));
							}
							
							transferList.getTransfers().add(transfer);
						}
					
					}
					
				}
				
				// Read outside the result check, so the rate is kept even when result is false.
				// "sysRate" is checked second and overrides "nordafenIncomeRate" when both are
				// present.
				if(jsonObject.has("nordafenIncomeRate")){
					transferList.setNordafenIncomeRate(jsonObject.getString("nordafenIncomeRate"));
				}
				
				if(jsonObject.has("sysRate")){
					transferList.setNordafenIncomeRate(jsonObject.getString("sysRate"));
				}

				
				// message is required for every response; its absence throws after result is set,
				// and the catch then replaces both values.
				transferList.setResult(result);
				transferList.setMessage(jsonObject.getString("message"));
				
			} catch (JSONException e) {
				e.printStackTrace();
				transferList.setResult(false);
				transferList.setMessage("网络错误，请重试");
			}
		}else{
			transferList.setResult(false);
			transferList.setMessage("网络错误，请重试");
		}
		
		return transferList;
	}

	
	public String getNordafenIncomeRate() {
		return nordafenIncomeRate;
	}

	/**
	 * Returns the stored list itself, so additions by callers show up in this object.
	 */
	public List getTransfers() {
		return transfers;
	}
	
	public void setNordafenIncomeRate(String nordafenIncomeRate) {
		this.nordafenIncomeRate = nordafenIncomeRate;
	}
	
	public void setTransfers(List transfers) {
		this.transfers = transfers;
	}

}
