/*
 * Parses one listing's detail reply into an InfoList: the listing's own fields come from the jo
 * object, and a flat list of Info chat messages comes from the grouped jA1 array. parse forwards
 * to parse_2, which reads result and, only when it is true, copies each jo field that is present.
 * It then walks every group's ja array in order, appending one Info per message. result and
 * message are set last; blank input or any JSONException gives result false and a fixed
 * network-error message.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//出售信息详情
public class InfoList extends BaseEntity{

	private String  id;	
	private String  title;		
	private String  oriPrice;	
	private String  currentPrice;
	private String  transferIconUrl;
	private String  isTelVisible;
	private String  issuer;
	private String  issuerName;
	private String  iconUrl;
	private String  tel;
	private String  sysRate;
	private String  dealAmount;
	private String  buyer;
	
	/**
	 * A flat list across all groups, in group order and then message order. Groups are not kept as
	 * separate lists, so a group start is marked only by a non-empty converttime.
	 */
	private List infoList=new ArrayList<>();
	
	
	public static BaseEntity parse(String json){
		
		return parse_2(json);
		
	}
	
	public static InfoList parse_2(String json) {
		System.out.println("-----------InfoList-------------" + json);
		
		InfoList info=new InfoList();
		
		if(!StringUtils.isBlank(json)){
			
			try {
				JSONObject jso=new JSONObject(json);
				boolean result=jso.getBoolean("result");
				
				if(result){
					
					// Stays null when jo's text is blank; the per-message orderId copy below
					// checks for that before use.
					JSONObject jSON0=null;
					// A missing jo key makes getString throw, so the reply is reported as a
					// failure. When jo's text is blank, the listing fields are skipped and stay
					// null.
					if(!StringUtils.isBlank(jso.getString("jo"))){
						jSON0=jso.getJSONObject("jo");
						
						// Each listing field is optional, and an absent key leaves the matching
						// field null.
						if(jSON0.has("id")){
							info.setId(jSON0.getString("id"));
						}
						if(jSON0.has("title")){
							info.setTitle(jSON0.getString("title"));
						}
						if(jSON0.has("oriPrice")){
							info.setOriPrice(jSON0.getString("oriPrice"));
						}
						if(jSON0.has("currentPrice")){
							info.setCurrentPrice(jSON0.getString("currentPrice"));
						}
						if(jSON0.has("transferIconUrl")){
							info.setTransferIconUrl(jSON0.getString("transferIconUrl"));
						}
						if(jSON0.has("isTelVisible")){
							info.setIsTelVisible(jSON0.getString("isTelVisible"));
						}
						if(jSON0.has("issuer")){
							info.setIssuer(jSON0.getString("issuer"));
						}
						if(jSON0.has("issuerName")){
							info.setIssuerName(jSON0.getString("issuerName"));
						}
						if(jSON0.has("iconUrl")){
							info.setIconUrl(jSON0.getString("iconUrl"));
						}
						if(jSON0.has("tel")){
							info.setTel(jSON0.getString("tel"));
						}
						if(jSON0.has("sysRate")){
							info.setSysRate(jSON0.getString("sysRate"));
						}
						if(jSON0.has("dealAmount")){
							info.setDealAmount(jSON0.getString("dealAmount"));
						}
						if(jSON0.has("buyer")){
							info.setBuyer(jSON0.getString("buyer"));
						}
						
					}
					
					// jA1 is required when result is true, and so is each group's ja array. If
					// either is missing, the parse throws and fails as a whole, keeping any
					// messages already appended.
					JSONArray ja=jso.getJSONArray("jA1");
					
					for (int i = 0; i < ja.length(); i++) {
						JSONObject jsoobject=ja.getJSONObject(i);
						
						JSONArray ja1=jsoobject.getJSONArray("ja");
						
						
						for (int j = 0; j < ja1.length(); j++) {
							Info infoo=new Info();
							JSONObject jsooObject=ja1.getJSONObject(j);
							
							infoo.setTransferId(jsooObject.getString("transferId"));
							infoo.setChartId(jsooObject.getString("chartId"));
							infoo.setChatContent(jsooObject.getString("chatContent"));
							infoo.setPrice(jsooObject.getString("price"));
							infoo.setChatorType(jsooObject.getString("chatorType"));
							// chatTime is the only optional key per message; all the other keys
							// must be present.
							if(jsooObject.has("chatTime")){
								infoo.setChatTime(jsooObject.getString("chatTime"));
							}
							infoo.setChatReceiver(jsooObject.getString("chatReceiver"));
							infoo.setChatReceiverName(jsooObject.getString("chatReceiverName"));
							infoo.setChatReceiverIconUrl(jsooObject.getString("chatReceiverIconUrl"));
							infoo.setChator(jsooObject.getString("chator"));
							infoo.setPid(jsooObject.getString("pid"));
							
							infoo.setChatorName(jsooObject.getString("chatorName"));
							infoo.setChatorIconUrl(jsooObject.getString("chatorIconUrl"));
							
							// orderId comes from the listing object, not the message, so every
							// message in the reply gets the same value when jo has one.
							if(jSON0!=null && jSON0.has("orderId")){
								infoo.setOrderId(jSON0.getString("orderId"));
							}
							
							// only the first message of each group carries the group's time
							if(j==0){
								
								// Read from the group object, so a group that lacks converttime
								// throws here even if its messages are complete.
								infoo.setConverttime(jsoobject.getString("converttime"));
								
							}else{
								// Using an empty string rather than null keeps converttime
								// non-null on every entry built here.
								infoo.setConverttime("");
							}
							
							info.getInfoList().add(infoo);
							
						}
						
					}
					
				}
				
				// Set after parsing, so an earlier JSONException skips both lines and the catch
				// block decides result and message instead.
				info.setResult(result);
				info.setMessage(jso.getString("message"));
				
			} catch (JSONException e) {
				e.printStackTrace();
				
				info.setResult(false);
				info.setMessage("网络异常，请稍后重试");
				
			}
			
		}else{
			info.setResult(false);
			info.setMessage("网络异常，请稍后重试");
		}
		
		
		return info;
		
	}

	public String getBuyer() {
		return buyer;
	}

	public String getCurrentPrice() {
		return currentPrice;
	}

	public String getDealAmount() {
		return dealAmount;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getId() {
		return id;
	}

	public List getInfoList() {
		return infoList;
	}

	public String getIsTelVisible() {
		return isTelVisible;
	}

	public String getIssuer() {
		return issuer;
	}

	public String getIssuerName() {
		return issuerName;
	}

	public String getOriPrice() {
		return oriPrice;
	}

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

	public void setBuyer(String buyer) {
		this.buyer = buyer;
	}

	public void setCurrentPrice(String currentPrice) {
		this.currentPrice = currentPrice;
	}

	public void setDealAmount(String dealAmount) {
		this.dealAmount = dealAmount;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInfoList(List infoList) {
		this.infoList = infoList;
	}

	public void setIsTelVisible(String isTelVisible) {
		this.isTelVisible = isTelVisible;
	}

	public void setIssuer(String issuer) {
		this.issuer = issuer;
	}

	public void setIssuerName(String issuerName) {
		this.issuerName = issuerName;
	}

	public void setOriPrice(String oriPrice) {
		this.oriPrice = oriPrice;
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
	
}
