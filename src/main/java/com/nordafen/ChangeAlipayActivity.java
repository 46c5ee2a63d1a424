/*
 * Collects an Alipay account, the account holder's name and a phone number, and refuses to submit
 * while any of them is blank. It then posts the three values, the current user's id and an
 * alipayId taken from the launching intent as one JSON string to the phone servlet. onCreate must
 * run first: it injects the layout views and reads the optional extra. The server reply goes to
 * ChangeAlipayCallback, which is given this activity.
 */
package com.nordafen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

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

@ContentView(R.layout.activity_alipay)
public class ChangeAlipayActivity extends BaseActivity {

	@ViewInject(R.id.accountInput)
	EditText accountInput;
	@ViewInject(R.id.nameInput)
	EditText nameInput;
	@ViewInject(R.id.phoneInput)
	EditText phoneInput;

	/**
	 * Handles both buttons registered through the xUtils annotation; the back button only closes
	 * the screen.
	 */
	@OnClick({ R.id.backButton, R.id.confirmButton })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;

		case R.id.confirmButton:
			String account = accountInput.getText().toString();
			String name = nameInput.getText().toString();
			String phone = phoneInput.getText().toString();
			// Fields are checked in screen order and the first blank one ends the tap, so at most
			// one toast appears per press.
			if (StringUtils.isBlank(account)) {
				AppUtils.showToast(context, "请输入支付宝账号");
				return;
			}
			if (StringUtils.isBlank(name)) {
				AppUtils.showToast(context, "请输入支付宝开户姓名");
				return;
			}
			if (StringUtils.isBlank(phone)) {
				AppUtils.showToast(context, "请输入您的手机号码");
				return;
			}
			bindAlipay(app.getCurrentUser().getUserId(), account, name,phone, alipayId);
			break;

		}
	}

	/**
	 * Although declared below onClick, it is set when the instance is built; onCreate replaces it
	 * only when the launch intent has extras.
	 */
	String alipayId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			alipayId = bundle.getString("alipayId");
		}
	}

	/**
	 * All user values travel inside the paramStr JSON, while type, methodName and servletType are
	 * separate body fields. HttpUtils.send is asynchronous, so this method returns before any
	 * reply arrives.
	 */
	private void bindAlipay(String userId, String alipayCode,
			String alipayName, String alipayTel, String alipayId) {
		JsonObject paramsJson = new JsonObject();
		paramsJson.addProperty("userId", userId);
		paramsJson.addProperty("alipayCode", alipayCode);
		paramsJson.addProperty("alipayName", alipayName);
		paramsJson.addProperty("alipayTel", alipayTel);
		paramsJson.addProperty("alipayId", alipayId);

		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "bangAlipay");
		params.addBodyParameter("servletType", "13");
		params.addBodyParameter("paramStr", paramsJson.toString());
		System.out.println("-------ChangeAlipayActivity---------"
				+ paramsJson.toString());
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST,
				"http://www.app.example/appServer/servlet/phoneServlet",
				params, new ChangeAlipayCallback(this));
	}

}
