/*
 * Screen for a user whose mobile number is already bound. It shows a masked number and a status
 * text from the Intent, and offers unbinding or changing it. Unbinding is confirmed through a
 * ConfirmDialog handled by AlreadyBindMobileConfirmListener. Changing opens ChangePhoneNumActivity
 * with the full number and closes this screen. updateMobile posts editMobile for the current user
 * and routes the reply to UnbindMobileCallback.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;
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
import com.nordafen.view.ConfirmDialog;
import com.nordafen.view.DialogListener;

@ContentView(R.layout.activity_phone_yibangding)
public class AlreadyBindMobileActivity extends BaseActivity {

	@ViewInject(R.id.statusView)
	TextView statusView;
	@ViewInject(R.id.bindValueView)
	TextView mobileView;
	/**
	 * Holds the full, unmasked number; only the label shows the masked form.
	 */
	String mobile = "";

	@OnClick({ R.id.backView, R.id.unbindView, R.id.changeMobile })
	public void onClick(View v) {
		Bundle bundle;
		switch (v.getId()) {
		case R.id.backView:
			finish();
			break;
		case R.id.unbindView:

			ConfirmDialog dialog = ConfirmDialog.create(context);
			dialog.show(context, "确定要解除手机绑定吗" + "\n" + "解除后您将不能通过手机号找回密码", "取消", "确定");
			dialog.setOnConfirmListener(new AlreadyBindMobileConfirmListener(this));
			dialog.setDialogListener((DialogListener) null);

			break;
		case R.id.changeMobile:
			bundle = new Bundle();
			// The full number is passed on, not the masked label text.
			bundle.putString("mobile", mobile);
			AppUtils.startActivityWithBundle(context,
					ChangePhoneNumActivity.class, bundle);
			finish();
			break;
		}
	}

	/**
	 * Package-private and not called inside this class; the given number is sent with mobileAreaNo
	 * always empty.
	 */
	final void updateMobile(String phone) {

		JsonObject paramStr = new JsonObject();

		paramStr.addProperty("userId", app.getCurrentUser().getUserId());
		paramStr.addProperty("mobile", phone);
		paramStr.addProperty("mobileAreaNo", "");

		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "editMobile");
		params.addBodyParameter("servletType", "13");
		params.addBodyParameter("paramStr", paramStr.toString());

		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.POST, "http://www.server.example/appServer/servlet/phoneServlet", params,
				new UnbindMobileCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {

			mobile = extras.getString("mobile");
			// Masking replaces characters 3 to 6: "13812345678" becomes "138****5678". The extra
			// needs at least 7 characters, or substring throws StringIndexOutOfBoundsException.
			String mobile2 = mobile;
			// 隐藏手机号中间四位
			mobile2 = mobile2.substring(0, 3) + "****" + mobile2.substring(7);

			statusView.setText(extras.getString("zaizhe"));

			mobileView.setText("已绑定" + mobile2);
		}

	}

}
