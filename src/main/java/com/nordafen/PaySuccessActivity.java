/*
 * Confirms a completed payment to the server and then lets the user leave. onCreate reads the
 * order and bid fields from the launching intent's extras. On first creation it posts one
 * saveBidPrice request carrying the current user as sender, the passed receiver, the price and a
 * fixed note; PaySuccessCallback handles the reply. The two buttons either open the order detail
 * screen with orderId and photoUrl or go to the main screen, and finish this activity in both
 * cases.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

@ContentView(R.layout.activity_pay_success)
public class PaySuccessActivity extends BaseActivity {
	
	/**
	 * These defaults only hold when there are no extras; when there are, each field takes
	 * Bundle.getString's result, which is null for an absent key.
	 */
	private String orderId = "";
	private String photoUrl = "";
	private String transferId = "";
	private String receiverId = "";
	private String pid = "";
	private String price="";
	
	
	/**
	 * The argument named senderId fills the JSON "receiverId" property, while "senderId" always
	 * comes from the logged-in user. chatFlag and chatorType are fixed values.
	 */
	private void saveBidPrice(String transferId,String senderId,String pid,String price){
		JsonObject jsonObject = new JsonObject();
		jsonObject.addProperty("transferId", transferId);
		jsonObject.addProperty("senderId", app.getCurrentUser().getUserId());
		jsonObject.addProperty("receiverId", senderId);
		jsonObject.addProperty("price", price);
		jsonObject.addProperty("note", "买家已付款，请尽快发货");
		jsonObject.addProperty("pid", pid);
		jsonObject.addProperty("chatFlag", "1");
		jsonObject.addProperty("chatorType", "4");
		// The JSON object travels as a single string in the "paramStr" form field, next to the
		// routing fields type, methodName and servletType; the other screens use the same
		// envelope.
		RequestParams requestParams = new RequestParams("UTF-8");
		requestParams.addBodyParameter("type", "1");
		requestParams.addBodyParameter("methodName", "saveBidPrice");
		requestParams.addBodyParameter("servletType", "8");
		requestParams.addBodyParameter("paramStr", jsonObject.toString());
		System.out.println("---------saveBidPrice-------"+jsonObject.toString());
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "http://www.market.example/marketServer/servlet/phoneServlet", requestParams, new PaySuccessCallback(this));
	}
	
	@OnClick(value={R.id.payOrderDetailButton,R.id.payGotoMainButton})
	public void onClick(View v){
		switch(v.getId()){
		case R.id.payOrderDetailButton:
			Bundle bundle1 = new Bundle();
			bundle1.putString("orderId", orderId);
			bundle1.putString("photoUrl", photoUrl);
			AppUtils.startActivityWithBundle(context, DingdanDetailActivity.class, bundle1);
			// finish() takes this screen off the back stack, so pressing back from the detail
			// screen does not land on the payment confirmation again.
			finish();
			break;
			
		case R.id.payGotoMainButton:
			AppUtils.startActivityWithBundle(context, NewMainActivity.class, null);
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		Bundle bundle = this.getIntent().getExtras();
		if(bundle!=null){
			orderId = bundle.getString("orderId");
			photoUrl = bundle.getString("photoUrl");
			transferId = bundle.getString("transferId");
			receiverId = bundle.getString("receiverId");
			pid = bundle.getString("pid");
			price = bundle.getString("price");
		}
		// A missing or blank pid is sent as "0", so the request always carries a pid value.
		if(StringUtils.isBlank(pid)){
			pid = "0";//默认值为0
		}
		// Runs only on first creation. A recreation with saved state, such as after rotation,
		// skips it, so the bid message is not posted twice.
		if(savedInstanceState == null){
			saveBidPrice(transferId, receiverId, pid, price);
		}
	}
}
