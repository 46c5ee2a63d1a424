/*
 * Binds an Alipay account to the current user. Submit checks that the account, holder name and
 * phone are non-blank, then posts them to the app server. Checking stops at the first empty field
 * with a toast, and no format check is applied. AlipayCallback, given this activity, handles the
 * response.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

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

@ContentView(R.layout.activity_binding_zhifubao)
public class AlipayActivity extends BaseActivity {

	@ViewInject(R.id.accountInput)
	EditText accountInput;
	@ViewInject(R.id.holderInput)
	EditText holderInput;
	@ViewInject(R.id.phoneInput)
	EditText phoneInput;

	/**
	 * Packs the fields into one JSON string sent as paramStr, next to fixed type, methodName and
	 * servletType fields. The send is asynchronous and returns at once.
	 */
	private void bindAlipay(String userId, String alipayCode,
			String alipayName, String alipayTel, String alipayId) {
		JsonObject paramStr = new JsonObject();

		paramStr.addProperty("userId", userId);
		paramStr.addProperty("alipayCode", alipayCode);
		paramStr.addProperty("alipayName", alipayName);
		paramStr.addProperty("alipayTel", alipayTel);
		paramStr.addProperty("alipayId", alipayId);

		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "bangAlipay");
		params.addBodyParameter("servletType", "13");
		params.addBodyParameter("paramStr", paramStr.toString());

		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.POST, "http://www.server.example/appServer/servlet/phoneServlet", params, new AlipayCallback(this));
	}

	@OnClick({ R.id.backView, R.id.submitView })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backView:
			finish();
			break;
		case R.id.submitView:
			// Values are read as typed, without trimming; StringUtils.isBlank decides emptiness.
			String account = accountInput.getText().toString();
			String holder = holderInput.getText().toString();
			String phone = phoneInput.getText().toString();

			if (StringUtils.isBlank(account)) {
				AppUtils.showToast(context, "请输入支付宝账号");
				return;
			}

			if (StringUtils.isBlank(holder)) {
				AppUtils.showToast(context, "请输入支付宝开户姓名");
				return;
			}

			if (StringUtils.isBlank(phone)) {
				AppUtils.showToast(context, "请输入您的手机号码");
				return;
			}
			// The user id comes from the application's current user, and alipayId is always sent
			// as an empty string from this screen.
			bindAlipay(app.getCurrentUser().getUserId(), account, holder, phone, "");

			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
	}

}
