/*
 * Shows the bound Alipay account that arrives in the launching Intent as a serialized Wallet, and
 * offers changing or unbinding it. Changing opens ChangeAlipayActivity with the wallet's alipayId.
 * Unbinding asks for confirmation in a ConfirmDialog whose confirm handler is
 * AlipayInfoCloseListener, built with this activity. bindAlipay posts a bangAlipay request with
 * caller-supplied fields and routes the reply to AlipayBindCallback.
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
import com.nordafen.bean.Wallet;
import com.nordafen.util.AppUtils;
import com.nordafen.view.ConfirmDialog;
import com.nordafen.view.DialogListener;

@ContentView(R.layout.activity_alipayinfo)
public class AlipayInfoActivity extends BaseActivity {

	@ViewInject(R.id.nameView)	TextView nameView;
	@ViewInject(R.id.codeView)	TextView codeView;
	@ViewInject(R.id.phoneView)	TextView phoneView;

	/**
	 * Set only in onCreate from the "wallet" extra; the modify click reads its alipayId.
	 */
	Wallet wallet;
	/**
	 * Package-private and not called inside this class, so classes in the package that hold this
	 * activity can invoke it. Each argument goes into paramStr unchanged.
	 */
	final void bindAlipay(String userId, String alipayCode, String alipayName, String alipayTel, String alipayId)
	{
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
		httpUtils.send(HttpMethod.POST, "http://www.server.example/appServer/servlet/phoneServlet", params, new AlipayBindCallback(this));
	}


	@OnClick({R.id.modifyAli,R.id.closeAli,R.id.backView})
	public void onClick(View v) {
		Bundle extras;
		switch (v.getId())
		{
		// Relies on wallet having been set in onCreate; without a "wallet" extra it stays null.
		case R.id.modifyAli:
			extras = new Bundle();
			extras.putString("alipayId", wallet.getAlipayId());
			AppUtils.startActivityWithBundle(context, ChangeAlipayActivity.class, extras);
			break;
		case R.id.closeAli:
			ConfirmDialog dialog = ConfirmDialog.create(context);
			dialog.show(context, "确定要解除支付宝绑定吗","取消", "确定");
			dialog.setOnConfirmListener(new AlipayInfoCloseListener(this));
			dialog.setDialogListener((DialogListener) null);
			break;
		case R.id.backView:
			finish();
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		// Kept in the field declared at the end of the class. Each label gets a fixed Chinese
		// prefix followed by the wallet value.
		extras = getIntent().getExtras();
		if (extras != null)
		{
			wallet = (Wallet) extras.getSerializable("wallet");

			nameView.setText("开户姓名：" + wallet.getAlipayName());
			codeView.setText("支付宝账号：" +wallet.getAlipayCode());
			phoneView.setText("手机号：" + wallet.getAlipayTel());
		}
	}

	Bundle extras;
}
