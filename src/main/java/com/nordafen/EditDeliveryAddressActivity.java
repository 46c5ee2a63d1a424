/*
 * Shows one delivery address passed in the intent extras under "DeliveryAddress", lets the user
 * change contact, region, street, zip code, phone and the default flag, then posts an
 * updateDeliveryAddress request. xUtils injects the layout, the view fields and the click handler,
 * so nothing here can touch views before the inject call in onCreate. A region picked in
 * SelectProCityActivity is kept in the province, city and country fields, and if any of them is
 * blank at save time, all three are taken from the original address.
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
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.bean.MyDeliveryAddress;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

//编辑收货地址
@ContentView(R.layout.edit_delivery_address_info)
public class EditDeliveryAddressActivity extends BaseActivity {
	/**
	 * Original record; its id names the row to update and its region parts are used when no full
	 * new region was picked.
	 */
	MyDeliveryAddress address;
	String province = "";
	String city = "";
	String country = "";
	/**
	 * "1" marks the default address; toggled by the default_address click and sent as is.
	 */
	String isDefault = "";

	@ViewInject(R.id.contacts_info_edit)
	EditText nameEdit;

	@ViewInject(R.id.region_info_text)
	TextView regionText;

	@ViewInject(R.id.address1_info_edit)
	EditText streetEdit;
	@ViewInject(R.id.zip_code_edit)
	EditText zipCodeEdit;
	@ViewInject(R.id.tel_edit)
	EditText telEdit;

	@ViewInject(R.id.txtMinusNum)
	TextView confirmButton;// 确定

	@ViewInject(R.id.default_address_icon)
	ImageView defaultIcon;

	/**
	 * Sends the edited fields plus the isDefault field as JSON to the plain servlet;
	 * EditDeliveryAddressCallback handles the asynchronous reply.
	 */
	private void updateDeliveryAddress(String id, String userId, String detailAddr,
			String deliveryName, String tel, String zipCode, String province, String city,
			String country) {
		JsonObject jsonObject = new JsonObject();

		jsonObject.addProperty("id", id);
		jsonObject.addProperty("userId", userId);
		jsonObject.addProperty("detailAddr", detailAddr);
		jsonObject.addProperty("deliveryName", deliveryName);
		jsonObject.addProperty("tel", tel);
		jsonObject.addProperty("zipCode", zipCode);
		jsonObject.addProperty("province", province);
		jsonObject.addProperty("city", city);
		jsonObject.addProperty("country", country);
		jsonObject.addProperty("isDefault", isDefault);

		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "updateDeliveryAddress");
		params.addBodyParameter("servletType", "18");
		params.addBodyParameter("paramStr", jsonObject.toString());

		System.out.println("--------------updateDeliveryAddress------------"
				+ jsonObject.toString());

		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.POST, "http://www.server.example/appServer/servlet/phoneServlet", params,
				new EditDeliveryAddressCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is RESULT_OK; request code 1 is the region picker started from region_info.
		if ((resultCode == -1) && (data != null)) {
			switch (requestCode) {
			case 1:
				province = data.getStringExtra("provinceName");
				city = data.getStringExtra("cityName");
				country = data.getStringExtra("areaName");
				// When the city is one of these two names, it is left out of the display. For
				// example, province P, city 市辖区 and area A show as "PA".
				if (("市辖区".equals(city) || "县".equals(city))) {
					regionText.setText(province + country);
				} else {
					regionText.setText(province + city + country);
				}
				break;
			}
		}
	}

	/**
	 * The xUtils annotation routes clicks on these four ids to this method.
	 */
	@OnClick({ R.id.txtMinusNum, R.id.region_info, R.id.show_detail, R.id.default_address })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.show_detail:
			finish();
			break;
		case R.id.txtMinusNum:
			String streetName = streetEdit.getText().toString();
			String name = nameEdit.getText().toString();
			String mobile = telEdit.getText().toString();
			String zipCode = zipCodeEdit.getText().toString();
			String region = regionText.getText().toString();
			// Checks run in this order and stop at the first blank field with a toast.
			if (StringUtils.isBlank(name)) {
				AppUtils.showToast(context, "请填写姓名！");
				return;
			}
			if (StringUtils.isBlank(region)) {
				AppUtils.showToast(context, "请选择省、市、区");
				return;
			}
			if (StringUtils.isBlank(streetName)) {
				AppUtils.showToast(context, "请填写街道门牌信息");
				return;
			}
			if (StringUtils.isBlank(zipCode)) {
				AppUtils.showToast(context, "请填写邮政编码");
				return;
			}
			if (StringUtils.isBlank(mobile)) {
				AppUtils.showToast(context, "请填写联系电话");
				return;
			}
			// For example, if only a province came back from the picker, all three parts are
			// replaced by the stored address, so a partial pick is dropped.
			if ((StringUtils.isBlank(province)) || (StringUtils.isBlank(city)) || (StringUtils.isBlank(country))) {
				province = address.getProvince();
				city = address.getCity();
				country = address.getCountry();
			}
			updateDeliveryAddress(address.getId(), app.getCurrentUser().getUserId(), streetName, name,
					mobile, zipCode, province, city, country);
			break;
		case R.id.region_info:
			AppUtils.startActivityForResult(context, this, SelectProCityActivity.class, null, 1);
			break;
		case R.id.default_address:
			// Toggles between "1" and any other value; a value other than "1" becomes "1".
			if ("1".equals(isDefault)) {
				isDefault = "0";
				defaultIcon.setImageResource(R.drawable.check_circle_normal);
			} else {
				isDefault = "1";
				defaultIcon.setImageResource(R.drawable.check_circle_selected);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any injected view field is used.
		ViewUtils.inject(this);
		confirmButton.setText("确定");
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			address = (MyDeliveryAddress) bundle.getSerializable("DeliveryAddress");
			nameEdit.setText(address.getDeliveryName());
			String city = address.getCity();
			// Same display rule as the picker result, so the two sources show regions alike.
			if (("市辖区".equals(city) || "县".equals(city))) {
				regionText.setText(address.getProvince() + address.getCountry());
			} else {
				regionText.setText(address.getProvince() + city + address.getCountry());
			}
			streetEdit.setText(address.getDetailAddr());
			zipCodeEdit.setText(address.getZipCode());
			telEdit.setText(address.getTel());
			isDefault = address.getIsDefault();
			if ("1".equals(isDefault)) {
				defaultIcon.setImageResource(R.drawable.check_circle_selected);
			} else {
				defaultIcon.setImageResource(R.drawable.check_circle_normal);
			}
		}
	}
}
