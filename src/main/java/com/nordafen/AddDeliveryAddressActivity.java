/*
 * Collects a delivery address (contact name, region, street, postal code, phone and a default
 * flag) and posts it to the server. The region comes from SelectProCityActivity through
 * onActivityResult, which keeps province, city and area in fields for the request. The confirm
 * click checks the inputs in order and passes the values to saveAddress, whose reply goes to
 * AddDeliveryAddressCallback.
 */
package com.nordafen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

@ContentView(R.layout.activity_add_address)
public class AddDeliveryAddressActivity extends BaseActivity {
	// 初始数据
	@ViewInject(R.id.phoneEdit)
	EditText phoneEdit; // 电话号码
	@ViewInject(R.id.addAddress_nameEdit)
	EditText nameEdit; // 联系人
	@ViewInject(R.id.addAddress_zipCodeEdit)
	EditText zipCodeEdit; // 邮政编码
	@ViewInject(R.id.addAddress_regionText)
	TextView regionText; // 所在地区
	@ViewInject(R.id.addAddress_streetEdit)
	EditText streetEdit; // 街道门牌
	@ViewInject(R.id.addAddress_defaultImage)
	ImageView defaultImage; 	// 默认
	@ViewInject(R.id.addCommon_confirmButton)
	TextView confirmButton; // 确认
	
	/**
	 * fields
	 */
	String province = "";
	String city = "";
	String area = "";
	/**
	 * Sent as "1" or "0" and always flipped together with isDefaultChecked and the checkbox image.
	 */
	String isDefault = "0";
	boolean isDefaultChecked = false;
	
	/**
	 * The country argument is filled with the area from the region picker and sent under the key
	 * "country".
	 */
	private void saveAddress (String userId,String detailAddress,String name,
			String phone,String postCode,String province,String city,String country,String isDefault) {
		JsonObject object = new JsonObject();
		object.addProperty("userId", userId);
		object.addProperty("detailAddr", detailAddress);
		object.addProperty("deliveryName", name);
		object.addProperty("tel", phone);
		object.addProperty("zipCode", postCode);
		object.addProperty("province", province);
		object.addProperty("city", city);
		object.addProperty("country", country);
		object.addProperty("isDefault", isDefault);
		
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("servletType", "18");
		params.addBodyParameter("methodName", "saveDeliveryAddress");
		params.addBodyParameter("paramStr", object.toString());
		
		HttpUtils saveAddress = new HttpUtils();
		saveAddress.send(HttpRequest.HttpMethod.POST, "http://www.server.example/appServer/servlet/phoneServlet", params, new AddDeliveryAddressCallback(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// A cancelled picker or missing data leaves the earlier region and its fields unchanged.
		if (resultCode != RESULT_OK || null == data) {return;}
		
		switch (requestCode) {
		case 1:
			province = data.getStringExtra("provinceName");
			city = data.getStringExtra("cityName");
			area = data.getStringExtra("areaName");
			
			// When the city is one of these two labels, the shown region skips it, but the city
			// field still holds it and is sent.
			if ("市辖区".equals(city) || "县".equals(city)) {
				regionText.setText(province + area);
			} else {
				regionText.setText(province + city + area);
			}
			
			break; 
		default:
			break;
		}
	}
	
	@OnClick ({R.id.addCommon_confirmButton,R.id.addAddress_regionLayout,R.id.addCommon_backImage,R.id.addAddress_defaultLayout})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.addAddress_regionLayout: 
			// Request code 1 pairs with the region branch in onActivityResult.
			AppUtils.startActivityForResult(context, this, SelectProCityActivity.class, null, 1);
			break;
		case R.id.addCommon_backImage: 
			finish();
			break;
		case R.id.addAddress_defaultLayout: 
			if (!isDefaultChecked) {
				isDefaultChecked = true;
				defaultImage.setImageResource(R.drawable.pay_use_payment_cb_checked_icon);
				isDefault = "1";
			} else {
				isDefaultChecked = false;
				defaultImage.setImageResource(R.drawable.pay_use_payment_cb_normal_icon);
				isDefault = "0";
			}
			break;
		case R.id.addCommon_confirmButton: {
			String detailAddress = streetEdit.getText().toString();
			String name = nameEdit.getText().toString();
			String phone = phoneEdit.getText().toString();
			String postCode = zipCodeEdit.getText().toString();
			String region = regionText.getText().toString();
			
			// Checks run in this order and the first blank field shows its toast and stops the
			// save.
			if (StringUtils.isBlank(name)) {
				AppUtils.showToast(context, "请填写姓名");
				return;
			}
			
			// The region is checked through its shown text, which is empty until a region has been
			// picked.
			if (StringUtils.isBlank(region)) {
				AppUtils.showToast(context, "请选择省、市、区");
				return;
			}
			
			if (StringUtils.isBlank(detailAddress)) {
				AppUtils.showToast(context, "请填写街道门牌信息");
				return;
			}
			
			if (StringUtils.isBlank(postCode)) {
				AppUtils.showToast(context, "请填写邮政编码");
				return;
			}
			
			if (StringUtils.isBlank(phone)) {
				AppUtils.showToast(context, "请填写联系电话");
				return;
			}
			
			saveAddress(app.getCurrentUser().getUserId(), detailAddress, name, phone, postCode, province, city, area, isDefault);
		}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views are injected before confirmButton is used.
		ViewUtils.inject(this);
		confirmButton.setText("确定");
	}

}
