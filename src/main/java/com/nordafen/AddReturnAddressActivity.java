/*
 * Collects a receiver's name, contact and address, then posts them with the bid details to the app
 * server as a saveBidPrice call. onCreate fills the address from the app's location info and reads
 * the transfer, pid, receiver and price extras. Tapping the address opens ChooseAddressActivity,
 * and its result replaces the address text. The confirm button checks the inputs and calls
 * saveBidPrice, whose reply goes to AddReturnAddressCallback.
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

/**
 * 填写收货人信息并保存竞拍价
 * 
 */
@ContentView(R.layout.activity_add_return_address)
public class AddReturnAddressActivity extends BaseActivity {

	@ViewInject(R.id.receiverNameInput)
	EditText receiverNameInput;
	@ViewInject(R.id.contactInput)
	EditText contactInput;
	@ViewInject(R.id.addressView)
	TextView addressView;
	@ViewInject(R.id.confirmButton)
	TextView confirmButton;
	
	private  String[] defaultInfo;
	
	private String transferId = "";
	private String pid = "";
	private String receiverId = "";
	private String price = "";
	
	/**
	 * 保存竞拍价
	 * @param transferId
	 * @param receiverId
	 * @param price
	 * @param note 收货人姓名、联系方式和地址
	 * @param pid
	 */
	private void saveBidPrice(String transferId, String receiverId, String price, String note, String pid){
		// The JSON carries the bid fields, the current user's id as senderId and fixed chatFlag
		// and chatorType values. It travels as the single paramStr form field, while type,
		// methodName and servletType select the server routine.
		JsonObject json = new JsonObject();
		json.addProperty("transferId", transferId);
		json.addProperty("senderId", app.getCurrentUser().getUserId());
		json.addProperty("receiverId", receiverId);
		json.addProperty("price", price);
		json.addProperty("note", note);
		json.addProperty("pid", pid);
		json.addProperty("chatFlag", "2");
		json.addProperty("chatorType", "3");
		
		RequestParams param = new RequestParams("UTF-8");
		param.addBodyParameter("type", "1");
		param.addBodyParameter("methodName", "saveBidPrice");
		param.addBodyParameter("servletType", "8");
		param.addBodyParameter("paramStr", json.toString());
		System.out.println("---------saveBidPrice-------" + json.toString());
		new HttpUtils().send(HttpMethod.POST, "http://www.server.example/appServer/servlet/phoneServlet", param, new AddReturnAddressCallback(this));
	}
	
	/**
	 * 获取选择的地址
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles only the reply to request code 1, which the address click starts, and only when
		// result code 3 comes back; any other result keeps the address already shown.
		if(requestCode == 1 && resultCode == 3){
			String address = data.getStringExtra("address");
			addressView.setText(address);
		}
	}
	
	@OnClick({R.id.leftButton, R.id.confirmButton, R.id.addressView})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftButton:
			this.finish();
			break;
		case R.id.confirmButton:
			String name = receiverNameInput.getText().toString();
			String contact = contactInput.getText().toString();
			String address = addressView.getText().toString();
			if(StringUtils.isBlank(name)){
				AppUtils.showToast(context, "请填写收货人姓名");
				return;
			}
			if(StringUtils.isBlank(contact)){
				AppUtils.showToast(context, "请填写联系方式");
				return;
			}
			// The address is not checked, so a name A, a contact B and an empty address give the
			// note "A,B,".
			String note = name + "," + contact + "," + address;
			if(StringUtils.isBlank(pid)){
				// This writes the field, so a missing pid is sent as "0" on this confirm and on
				// every later one.
				pid = "0";
			}
			if(StringUtils.isBlank(price)){
				// Turns a null price from the extras into an empty string before it goes into the
				// JSON.
				price = "";
			}
			saveBidPrice(transferId, receiverId, price, note, pid);
			
			break;
		case R.id.addressView:
			/**
			 * 跳到选择地址界面
			 */
			AppUtils.startActivityForResult(context, this, ChooseAddressActivity.class, null, 1);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		confirmButton.setText("确定");
		defaultInfo = app.getLocationInfo();
		// Index 2 of the location info array is the default address, shown until the user picks
		// another.
		addressView.setText(defaultInfo[2]);
		/**
		 * 获取意图传递的内容
		 */
		Bundle bundle = getIntent().getExtras();
		// Without extras the ids and the price stay empty strings, and pid becomes "0" on confirm.
		if (bundle != null) {
			transferId = bundle.getString("transferId");
			pid = bundle.getString("pid");
			receiverId = bundle.getString("receivedId");
			price = bundle.getString("price");

		}
	}

}
