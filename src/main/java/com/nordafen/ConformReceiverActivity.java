/*
 * Lets a user confirm that an order's delivery was received after re-entering their login
 * password. onCreate reads the order id, status, transfer, receiver, pid, title and price from the
 * extras and shows the title and price. A matching password triggers confirmReceived, which posts
 * the order id and status and passes the status on to SaveReceiverCallback. saveSellerConfirm and
 * saveBuyerConfirm each post a saveBidPrice message for the transfer with a fixed note, chat flag
 * and chatter type.
 */
package com.nordafen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

@ContentView(R.layout.activity_confirm_receiver)
public class ConformReceiverActivity extends BaseActivity {
	@ViewInject(R.id.mCTitleText) TextView titleText;
	@ViewInject(R.id.mPriceText) TextView priceText;
	@ViewInject(R.id.mPasswordEdit) EditText passwordEdit;
	/**
	 * These become null when their key is missing from the extras, since Bundle.getString returns
	 * null for absent keys, and they are sent as they stand.
	 */
	private String orderId = "";
	String price = "";
	String transferId = "";
	String receiverId = "";
	String pid = "";
	private String orderStatus = "";
	
	/**
	 * Sends orderId, orderStatus and the current user id under methodName
	 * confirmedReceivedDelivery. orderStatus is also given to SaveReceiverCallback, so the
	 * response handler gets it along with this activity.
	 */
	private  void confirmReceived(String orderId, String orderStatus) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("orderId", orderId);
        jsonObject.addProperty("orderStatus", orderStatus);
        jsonObject.addProperty("userId", app.getCurrentUser().getUserId());
        
        RequestParams requestParams = new RequestParams("UTF-8");
        requestParams.addBodyParameter("type", "1");
        requestParams.addBodyParameter("methodName", "confirmedReceivedDelivery"); //17
        requestParams.addBodyParameter("servletType", "17");
        requestParams.addBodyParameter("paramStr", jsonObject.toString());
        System.out.println("-------------confirmedReceivedDelivery----------------" + jsonObject.toString());
        new HttpUtils().send(HttpMethod.POST, "http://www.shop.example/appServer/servlet/phoneServlet", requestParams, new SaveReceiverCallback(this, orderStatus));
    }
	
	/**
	 * Seller variant: note 卖家已确认收货, chatFlag 2, chatorType 8, with the response going to a
	 * DiscussBroadcastCallback. Its arguments run price then pid, the reverse of saveBuyerConfirm,
	 * so callers must match the order.
	 */
	final void saveSellerConfirm(String transferId, String receiverId, String price, String pid) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("transferId", transferId);
        jsonObject.addProperty("senderId", app.getCurrentUser().getUserId());
        jsonObject.addProperty("receiverId", receiverId);
        jsonObject.addProperty("price", price);
        jsonObject.addProperty("note", "卖家已确认收货");
        jsonObject.addProperty("pid", pid);
        jsonObject.addProperty("chatFlag", "2");
        jsonObject.addProperty("chatorType", "8");
        
        RequestParams requestParams = new RequestParams("UTF-8");
        requestParams.addBodyParameter("type", "1");
        requestParams.addBodyParameter("methodName", "saveBidPrice"); //8
        requestParams.addBodyParameter("servletType", "8");
        requestParams.addBodyParameter("paramStr", jsonObject.toString());
        System.out.println("---------saveBidPrice-------" + jsonObject.toString());
        new HttpUtils().send(HttpMethod.POST, "http://www.shop.example/appServer/servlet/phoneServlet", requestParams, new DiscussBroadcastCallback(this));
	}
	
	/**
	 * Buyer variant: note 买家已确认收货, chatFlag 1, chatorType 6, with the response handled by
	 * AddPriceBroadcastCallback. The sender is always the current user and the receiver is the id
	 * passed in.
	 */
	final void saveBuyerConfirm(String transferId, String receiverId, String pid, String price) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("transferId", transferId);
        jsonObject.addProperty("senderId", app.getCurrentUser().getUserId());
        jsonObject.addProperty("receiverId", receiverId);
        jsonObject.addProperty("price", price);
        jsonObject.addProperty("note", "买家已确认收货");
        jsonObject.addProperty("pid", pid);
        jsonObject.addProperty("chatFlag", "1");
        jsonObject.addProperty("chatorType", "6");
        
        RequestParams requestParams = new RequestParams("UTF-8");
        requestParams.addBodyParameter("type", "1");
        requestParams.addBodyParameter("methodName", "saveBidPrice"); //8
        requestParams.addBodyParameter("servletType", "8");
        requestParams.addBodyParameter("paramStr", jsonObject.toString());
        System.out.println("---------saveBidPrice-------" + jsonObject.toString());
        new HttpUtils().send(HttpMethod.POST, "http://www.shop.example/appServer/servlet/phoneServlet", requestParams, new AddPriceBroadcastCallback(this));
	}
	
	@OnClick({R.id.mSubmitTextView, R.id.mBackButton})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.mSubmitTextView: {
                // Blank input and wrong input get different toasts. The check against the stored
                // password is exact and case-sensitive, and only a match sends the confirmation.
                String password = passwordEdit.getText().toString();
                if(StringUtils.isBlank(password)){
                	AppUtils.showToast(context, "请输入您的登录密码");
                } else {
                	if (password.equals(app.getPassword())) {
                		confirmReceived(orderId, orderStatus);
					} else {
						AppUtils.showToast(context, "密码输入错误");
					}
                }
                break;
			}
			case R.id.mBackButton:
				finish();
				break;
			default:
				break;
		}
	}
	
	@Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        ViewUtils.inject(this);
        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
        	// Keys must match what the starting screen puts in the extras; if the bundle is null,
        	// every field keeps its empty default and the views stay as laid out.
        	orderId = bundle.getString("orderId");
        	transferId = bundle.getString("transferId");
        	receiverId = bundle.getString("receiverId");
        	pid = bundle.getString("pid");
        	orderStatus = bundle.getString("orderStatus");
        	String text = bundle.getString("title");
        	if (StringUtils.isBlank(text)) {
        		titleText.setText("");
			} else {
				titleText.setText(text);
			}
        	price = bundle.getString("price");
        	if (StringUtils.isBlank(price)) {
        		priceText.setText("");
			} else {
				// A price of 30 is shown as 30元; a blank price clears the text.
				priceText.setText(price + "元");
			}
        }
	}
}
