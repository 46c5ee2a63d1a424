/*
 * Turns the JSON text of one page response into a DonatePageInfoBean holding consult contacts,
 * banner adverts, project entries and one mixed list of TradeOrder items. parse delegates to
 * parse_2. parse_2 checks the input for blankness, reads the "result" flag, fills the lists only
 * when that flag is true, and then copies "message". Every error path leaves result false with a
 * fixed retry message. A JSONException thrown midway stops filling, but items already added stay
 * in the lists. The getters return the live lists that parse_2 appends to directly.
 */
package com.nordafen.bean;

import com.nordafen.TradeOrder;
import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 公益首页
 */
public class DonatePageInfoBean extends BaseEntity {

	/**
	 * Holds DonateAdvert objects built from the "jaBanners" array, in array order.
	 */
	private List adAdverts = new ArrayList();
	/**
	 * Holds DonateProject objects built from the "jaBandonateProject" array.
	 */
	private List projectList = new ArrayList();
	/**
	 * One list shared by four JSON arrays, appended in the fixed order donate projects, lost
	 * persons, activities, volunteers. Each item's quantity tells which array it came from.
	 */
	private List itemBeans = new ArrayList();
	private String consultQQ;
	private String consultTel;
	private String consultTelForSmallMsg;
	/**
	 * Returns the same object as parse_2, typed as BaseEntity.
	 */
	public static BaseEntity parse(String result) {
		return parse_2(result);
	}

	public static DonatePageInfoBean parse_2(String result) {
		System.out.println("-----------DonatePageInfoBean------------"+result);
		DonatePageInfoBean bean = new DonatePageInfoBean();
		if (StringUtils.isBlank(result)) {
			bean.setResult(false);
			bean.setMessage("网络异常，请稍后重试");
			return bean;
		}else{
			try {
				JSONObject jobj = new JSONObject(result);
				// getBoolean throws JSONException when "result" is absent, which sends control to
				// the catch with the network error message.
				boolean ok  = jobj.getBoolean("result");
				if(ok){//若请求成功，封装数据
					//咨询
					if(jobj.has("consultQQ")){
						bean.setConsultQQ(jobj.getString("consultQQ"));
					}
					if(jobj.has("consultTel")){
						bean.setConsultTel(jobj.getString("consultTel"));
					}
					if(jobj.has("consultTelForSmallMsg")){
						bean.setConsultTelForSmallMsg(jobj.getString("consultTelForSmallMsg"));
					}
					//广告
					if(jobj.has("jaBanners")){
						JSONArray jaBanners = jobj.getJSONArray("jaBanners");
						
						for (int i = 0; i < jaBanners.length(); i++) {
							DonateAdvert ad = new DonateAdvert();
							JSONObject jo = jaBanners.getJSONObject(i);
							// Unlike the consult fields, every banner key is required. One missing
							// key throws and ends parsing with result false, keeping the banners
							// added so far.
							ad.setContent(jo.getString("content"));
							ad.setId(jo.getString("id"));
							ad.setPhotoUrl(jo.getString("photoUrl"));
							ad.setTitle(jo.getString("title"));
							bean.getAdAdverts().add(ad);
						}
					}
					//项目
					if(jobj.has("jaBandonateProject")){
						JSONArray jaBandonateProject = jobj.getJSONArray("jaBandonateProject");
						for (int i = 0; i < jaBandonateProject.length(); i++) {
							DonateProject project = new DonateProject();
							JSONObject jo = jaBandonateProject.getJSONObject(i);
							project.setIndex(jo.getString("index"));
							project.setName(jo.getString("name"));
							project.setPhotoUrl(jo.getString("photoUrl"));
							// "funtion" is the only optional key of a project entry; the spelling
							// must match the JSON key exactly.
							if(jo.has("funtion")){
								project.setFuntion(jo.getString("funtion"));
							}
							bean.getProjectList().add(project);
						}
					}
					
					if(jobj.has("jaDonateProjects")){
						JSONArray jaDonateProjects =jobj.getJSONArray("jaDonateProjects");
						for (int i = 0; i < jaDonateProjects.length(); i++) {
							JSONObject project = jaDonateProjects.getJSONObject(i);
							// Each donate project is stored in a TradeOrder: content goes to
							// shippingFee, id to goodsName, photoUrl to orderNo, title to
							// goodsPrice and index to userId. Readers of itemBeans must use the
							// same mapping.
							TradeOrder itemBean = new TradeOrder();
							if(project.has("content")){
								itemBean.setShippingFee(project.getString("content"));
							}
							if(project.has("id")){
								itemBean.setGoodsName(project.getString("id"));
							}
							if(project.has("photoUrl")){
								itemBean.setOrderNo(project.getString("photoUrl"));
							}
							if(project.has("title")){
								itemBean.setGoodsPrice(project.getString("title"));
							}
							if(project.has("index")){
								itemBean.setUserId(project.getString("index"));
							}
							//表示捐赠
							if(i==0){
								itemBean.setQuantity(1);
							}else{
								itemBean.setQuantity(11);
							}
							bean.getItemBeans().add(itemBean);
						}
					}
					if(jobj.has("jaLostInfoVos")){
						JSONArray jaLostInfoVos = jobj.getJSONArray("jaLostInfoVos");
						for (int i = 0; i < jaLostInfoVos.length(); i++) {
							JSONObject person = jaLostInfoVos.getJSONObject(i);
							// Lost-person entries map age to payTime, lostAddress to status,
							// lostName to receiver, lostTime to receiverAddress, sex to
							// receiverPhone and lostFeature to remark. The id, photoUrl and index
							// mapping is the same as in the other sections.
							TradeOrder itemBean = new TradeOrder();
							if(person.has("age")){
								itemBean.setPayTime(person.getString("age"));
							}
							if(person.has("id")){
								itemBean.setGoodsName(person.getString("id"));
							}
							
							if(person.has("lostAddress")){
								itemBean.setStatus(person.getString("lostAddress"));
							}
							if(person.has("lostName")){
								itemBean.setReceiver(person.getString("lostName"));
							}
							if(person.has("lostTime")){
								itemBean.setReceiverAddress(person.getString("lostTime"));
							}
							if(person.has("photoUrl")){
								itemBean.setOrderNo(person.getString("photoUrl"));
							}
							if(person.has("sex")){
								itemBean.setReceiverPhone(person.getString("sex"));
							}
							if(person.has("createTime")){
								itemBean.setCreateTime(person.getString("createTime"));
							}
							if(person.has("lostFeature")){
								itemBean.setRemark(person.getString("lostFeature"));
							}
							if(person.has("index")){
								itemBean.setUserId(person.getString("index"));
							}
							//表示寻人活动的
							if(i==0){
								itemBean.setQuantity(2);
							}else{
								itemBean.setQuantity(22);
							}
							bean.getItemBeans().add(itemBean);
						}
					}
					if(jobj.has("jaDonateActivitys")){
						JSONArray jaDonateActivitys = jobj.getJSONArray("jaDonateActivitys");
						for (int i = 0; i < jaDonateActivitys.length(); i++) {
							JSONObject activity = jaDonateActivitys.getJSONObject(i);
							// Activity entries map verifyFlag to refundNote, startTime to
							// logistics, endTime to trackingNo, issuerNickname to refundReason and
							// address to status.
							TradeOrder itemBean = new TradeOrder();
							if(activity.has("title")){
								itemBean.setGoodsPrice(activity.getString("title"));
							}
							if(activity.has("photoUrl")){
								itemBean.setOrderNo(activity.getString("photoUrl"));
							}
							if(activity.has("verifyFlag")){
								itemBean.setRefundNote(activity.getString("verifyFlag"));
							}
							if(activity.has("startTime")){
								itemBean.setLogistics(activity.getString("startTime"));
							}
							if(activity.has("id")){
								itemBean.setGoodsName(activity.getString("id"));
							}
							if(activity.has("endTime")){
								itemBean.setTrackingNo(activity.getString("endTime"));
							}
							if(activity.has("issuerNickname")){
								itemBean.setRefundReason(activity.getString("issuerNickname"));
							}
							if(activity.has("createTime")){
								itemBean.setCreateTime(activity.getString("createTime"));
							}
							if(activity.has("address")){
								itemBean.setStatus(activity.getString("address"));
							}							
							if(activity.has("index")){
								itemBean.setUserId(activity.getString("index"));
							}	
							//表示公益活动
							if(i==0){
								itemBean.setQuantity(3);
							}else{
								itemBean.setQuantity(33);
							}
							bean.getItemBeans().add(itemBean);
						}
					}
					if(jobj.has("jaVolunteers")){
						JSONArray jaVolunteers = jobj.getJSONArray("jaVolunteers");
						for (int i = 0; i < jaVolunteers.length(); i++) {
							JSONObject volunteer = jaVolunteers.getJSONObject(i);
							// Volunteer entries use the same field mapping as donate projects;
							// only the quantity codes 4 and 44 set them apart.
							TradeOrder itemBean = new TradeOrder();
							if(volunteer.has("content")){
								itemBean.setShippingFee(volunteer.getString("content"));
							}
							if(volunteer.has("id")){
								itemBean.setGoodsName(volunteer.getString("id"));
							}
							if(volunteer.has("photoUrl")){
								itemBean.setOrderNo(volunteer.getString("photoUrl"));
							}
							if(volunteer.has("title")){
								itemBean.setGoodsPrice(volunteer.getString("title"));
							}
							if(volunteer.has("index")){
								itemBean.setUserId(volunteer.getString("index"));
							}
							//表示志愿招募活动
							if(i==0){
								itemBean.setQuantity(4);
							}else{
								itemBean.setQuantity(44);
							}
							bean.getItemBeans().add(itemBean);
						}
					}
				}
				bean.setResult(ok);
				// "message" is required even when result is true. If it is absent, the catch turns
				// the bean into a failure although the lists already hold the parsed items.
				bean.setMessage(jobj.getString("message"));
			} catch (JSONException e) {
				e.printStackTrace();
				bean.setResult(false);
				bean.setMessage("网络异常，请稍后重试");
				return bean;
			}
		}
		return bean;
	}


	/**
	 * Returns the field itself, so changes a caller makes to the list show up in the bean.
	 */
	public List getAdAdverts() {
		return adAdverts;
	}


	public String getConsultQQ() {
		return consultQQ;
	}


	public String getConsultTel() {
		return consultTel;
	}


	public String getConsultTelForSmallMsg() {
		return consultTelForSmallMsg;
	}


	public List getItemBeans() {
		return itemBeans;
	}


	public List getProjectList() {
		return projectList;
	}


	public void setAdAdverts(List adAdverts) {
		this.adAdverts = adAdverts;
	}


	public void setConsultQQ(String consultQQ) {
		this.consultQQ = consultQQ;
	}


	public void setConsultTel(String consultTel) {
		this.consultTel = consultTel;
	}


	public void setConsultTelForSmallMsg(String consultTelForSmallMsg) {
		this.consultTelForSmallMsg = consultTelForSmallMsg;
	}


	public void setItemBeans(List itemBeans) {
		this.itemBeans = itemBeans;
	}


	public void setProjectList(List projectList) {
		this.projectList = projectList;
	}

}
