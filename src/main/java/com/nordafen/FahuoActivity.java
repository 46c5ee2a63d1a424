/*
 * Confirms shipment of an order in one of two modes, held in shipType. Courier mode ("2") needs a
 * company, a waybill number and a freight amount. In-person mode ("1") disables those fields and
 * sends fixed values instead. onCreate copies the order, transfer, receiver, product, price and
 * status values from intent extras. The confirm button posts a confirmedDelivery request whose
 * response goes to FahuoSubmitCallback along with orderStatus. saveBuyerShipment and
 * saveSellerShipment post saveBidPrice messages with buyer or seller flags, and each has its own
 * callback.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.util.AppUtils;
import com.nordafen.util.CommonUtils;
import com.nordafen.util.StringUtils;

/**
 * 确认发货，支持快递方式和亲自出马方式
 */
@ContentView(R.layout.act_fahuo)
public class FahuoActivity extends BaseActivity {
	
	@ViewInject(R.id.rl_ship_buyer)
	LinearLayout buyerLayout;
	@ViewInject(R.id.iv_ship_buyer)
	ImageView buyerIcon;
	@ViewInject(R.id.rl_ship_seller)
	LinearLayout sellerLayout;
	@ViewInject(R.id.iv_ship_seller)
	ImageView sellerIcon;
	
	@ViewInject(R.id.et_company)
	EditText companyEdit; // 物流公司
	@ViewInject(R.id.et_bill_no)
	EditText waybillEdit; // 物流单号
	@ViewInject(R.id.et_freight)
	EditText freightEdit; // 物流费用
	
	// 发货方式：2：快递方式；1：亲自出马方式
	private String shipType = "2"; // 默认快递方式
	/**
	 * Starts as "" and is replaced from extras. While it is blank, pressing confirm sends nothing
	 * and shows no message.
	 */
	private String orderId = ""; // 订单ID
	/**
	 * These four values are filled only from extras and are passed on unchanged to the
	 * shipment-message methods.
	 */
	String transferId = "";
	String receiverId = ""; // 接货人ID
	String productId = ""; // 产品ID
	String price = ""; // 价格
	private String orderStatus = ""; // 订单状态
	
	/**
	 * 保存买家发货消息
	 * @param transferId
	 * @param receiverId 接货人ID
	 * @param price 价格
	 * @param pid 产品ID
	 */
	final void saveBuyerShipment(String transferId, String receiverId, String price, String pid) {
		// The payload matches saveSellerShipment except for the note text, the chatFlag value and
		// the callback that gets the response.
		JsonObject data = new JsonObject();
		data.addProperty("transferId", transferId);
		data.addProperty("senderId", app.getCurrentUser().getUserId());
		data.addProperty("receiverId", receiverId);
		data.addProperty("price", price);
		data.addProperty("note", "买家已发货，请尽快收货");
		data.addProperty("pid", pid);
		data.addProperty("chatFlag", "2"); // 买家发送
		data.addProperty("chatorType", "5");

		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "saveBidPrice");
		params.addBodyParameter("servletType", "8");
		params.addBodyParameter("paramStr", data.toString());
		// The outgoing JSON is printed to standard output before sending.
		System.out.println("---------saveBidPrice-------" + data.toString());
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "http://www.shop.example/appServer/servlet/phoneServlet", params,
				new FahuoDiscussCallback(this));
	}
	
	/**
	 * 确认发货
	 * @param orderId 订单ID
	 * @param fast 快递公司
	 * @param freightFee 物流费用
	 * @param shipType 发货方式
	 * @param waybill 物流单号
	 * @param orderStatus 订单状态
	 */
	private void confirmDelivery(String orderId, String fast, String freightFee, String shipType, String waybill, String orderStatus) {
		// Both delivery modes build this same payload; in-person mode only substitutes fixed
		// company, freight and waybill values.
		JsonObject data = new JsonObject();
		data.addProperty("orderId", orderId);
		data.addProperty("userId", app.getCurrentUser().getUserId());
		data.addProperty("deliveryCorp", fast); // 快递公司
		data.addProperty("deliveryAmount", freightFee); // 物流费用
		data.addProperty("deliveryType", shipType); // 发货方式
		data.addProperty("deliveryCode", waybill); // 物流单号
		data.addProperty("orderStatus", orderStatus);

		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "confirmedDelivery");
		params.addBodyParameter("servletType", "17");
		params.addBodyParameter("paramStr", data.toString());
		System.out.println("-------------confirmedDelivery----------------" + data.toString());
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "http://www.shop.example/appServer/servlet/phoneServlet", params,
				new FahuoSubmitCallback(this, orderStatus));
	}
	
	
	/**
	 * 保存卖家发货消息
	 * @param transferId
	 * @param receiverId 接货人ID
	 * @param pid 产品ID
	 * @param price 价格
	 */
	final void saveSellerShipment(String transferId, String receiverId, String pid, String price) {
		// The note, chatFlag "1" and FahuoAddPriceCallback are what set this apart from the buyer
		// version; the other fields match.
		JsonObject data = new JsonObject();
		data.addProperty("transferId", transferId);
		data.addProperty("senderId", app.getCurrentUser().getUserId());
		data.addProperty("receiverId", receiverId);
		data.addProperty("price", price);
		data.addProperty("note", "卖家已发货，请尽快收货");
		data.addProperty("pid", pid);
		data.addProperty("chatFlag", "1"); // 卖家发送
		data.addProperty("chatorType", "5");

		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "saveBidPrice");
		params.addBodyParameter("servletType", "8");
		params.addBodyParameter("paramStr", data.toString());
		System.out.println("---------saveBidPrice-------" + data.toString());
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "http://www.shop.example/appServer/servlet/phoneServlet", params,
				new FahuoAddPriceCallback(this));
	}
	
	@OnClick({R.id.rl_ship_buyer, R.id.rl_ship_seller,
		R.id.btn_confirm, R.id.cancle_button})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_confirm: // 确认发货
			
			// Courier fields are checked in order: company, waybill, then freight. The first blank
			// one stops the click with its own toast.
			if("2".equals(shipType)){ // 快递方式
				String company = companyEdit.getText().toString();
				String waybill = waybillEdit.getText().toString();
				String freightFee = freightEdit.getText().toString();
				if(StringUtils.isBlank(company)){
					AppUtils.showToast(context, "请填写快递公司");
					return;
				}
				if(StringUtils.isBlank(waybill)){
					AppUtils.showToast(context, "请填写快递单号");
					return;
				}
				if(StringUtils.isBlank(freightFee)){
					AppUtils.showToast(context, "请填写快递运费");
					return;
				}
				// The request is sent only when an order id arrived through the extras; otherwise
				// the valid form is silently ignored.
				if(!StringUtils.isBlank(orderId)){ // 发货
					confirmDelivery(orderId, company, freightFee, shipType, waybill, orderStatus);
				}
			} else { // 亲自出马方式
				
				if(!StringUtils.isBlank(orderId)){ // 发货
					// In-person delivery sends the label "亲自出马" as the company, "0" as the freight
					// and an empty waybill. The disabled fields' text is ignored.
					confirmDelivery(orderId, "亲自出马", "0", shipType, "", orderStatus);
				}
			}
			break;
		case R.id.cancle_button: // 返回
			finish();
			break;
		// Selecting this row sets courier mode "2", highlights the row, greys the other one and
		// re-enables the three courier fields.
		case R.id.rl_ship_buyer: // 快递方式
			buyerLayout.setBackgroundResource(R.drawable.btn_bg_red_light);
			buyerIcon.setImageResource(R.drawable.sele);
			sellerLayout.setBackgroundResource(R.drawable.btn_bg_grey);
			sellerIcon.setImageResource(R.drawable.sele1);
			shipType = "2"; // 快递方式
			companyEdit.setEnabled(true);
			waybillEdit.setEnabled(true);
			freightEdit.setEnabled(true);
			break;
		// Selecting this row sets mode "1" and disables the courier fields without clearing them,
		// so their old text stays visible but is not sent.
		case R.id.rl_ship_seller: // 亲自出马方式
			buyerLayout.setBackgroundResource(R.drawable.btn_bg_grey);
			buyerIcon.setImageResource(R.drawable.sele1);
			sellerLayout.setBackgroundResource(R.drawable.btn_bg_red_light);
			sellerIcon.setImageResource(R.drawable.sele);
			shipType = "1"; // 亲自出马方式
			companyEdit.setEnabled(false);
			waybillEdit.setEnabled(false);
			freightEdit.setEnabled(false);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		// Bundle.getString returns null for a key that is missing, which replaces the "" default
		// of that field.
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null){
			orderId = bundle.getString("orderId"); // 订单ID
			transferId = bundle.getString("transferId");
			receiverId = bundle.getString("receiverId");
			productId = bundle.getString("pid");
			price = bundle.getString("price");
			orderStatus = bundle.getString("orderStatus"); 
		}
		CommonUtils.addDecimalWatcher(freightEdit);
	}
}
