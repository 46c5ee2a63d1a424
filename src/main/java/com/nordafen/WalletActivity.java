/*
 * Shows the current user's wallet and handles withdrawals, the Alipay binding screens and the bill
 * list. onCreate loads the wallet through WalletInfoCallback and registers a receiver for two
 * broadcast actions, which onDestroy unregisters. Clicking rechargeButton builds a withdraw dialog
 * whose confirm listener checks the entered amount against wallet.getSumIncome() and then calls
 * requestWithdraw, whose reply goes to AddStoreCallback. The wallet field must be set before
 * rechargeButton is handled, because that branch calls methods on it.
 */
package com.nordafen;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.nordafen.bean.Wallet;
import com.nordafen.util.AppUtils;
import com.nordafen.util.CommonUtils;
import com.nordafen.util.StringUtils;

@ContentView(R.layout.activity_wallet)
public class WalletActivity extends BaseActivity {

	@ViewInject(R.id.totalView)
	TextView totalView;
	@ViewInject(R.id.frozenView)
	TextView frozenView;
	@ViewInject(R.id.availableView)
	TextView availableView;
	@ViewInject(R.id.accountView)
	TextView accountView;
	@ViewInject(R.id.alipayStatusView)
	TextView alipayStatusView;

	@ViewInject(R.id.rightText)
	TextView billButton;

	/**
	 * Wallet shown on this screen; rechargeButton calls methods on it, and the bind button passes
	 * it to AlipayInfoActivity.
	 */
	Wallet wallet;
	/**
	 * These inputs, both buttons and withdrawDialog are created anew on each rechargeButton click,
	 * and the two listeners below read them.
	 */
	EditText amountInput;
	EditText noteInput;
	private Button confirmButton;
	private Button cancelButton;

	Dialog withdrawDialog;

	/**
	 * 申请提现
	 * 
	 * @param amount
	 */
	final void requestWithdraw(String amount) {
		
		// Body of the withdraw request: the current user's id and the amount string exactly as it
		// was typed.
		JsonObject object = new JsonObject();
		object.addProperty("userId", app.getCurrentUser().getUserId());
		object.addProperty("amount", amount);

		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "getWithdraw");
		params.addBodyParameter("servletType", "17");// 路由
		params.addBodyParameter("paramStr", object.toString());// 参数

		System.out.println("-----------getWithdraw------------"
				+ object.toString());
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, "http://www.app.example/appServer/servlet/phoneServlet", params,
				new AddStoreCallback(this));
	}

	/**
	 * showDialog is only forwarded to WalletInfoCallback; onCreate passes true.
	 */
	final void loadWallet(boolean showDialog) {

		JsonObject object = new JsonObject();
		object.addProperty("userId", app.getCurrentUser().getUserId());

		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "findWalletByUserId");
		params.addBodyParameter("servletType", "13");// 路由
		params.addBodyParameter("paramStr", object.toString());// 参数

		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, "http://www.app.example/appServer/servlet/phoneServlet", params,
				new WalletInfoCallback(this, showDialog));
	}

	@OnClick({ R.id.backButton, R.id.alipayBindButton,
			R.id.rechargeButton, R.id.rightText })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.backButton:
			finish();
			break;
		case R.id.rechargeButton:
			// A blank Alipay code stops the withdraw flow with a toast before any dialog is built.
			if (StringUtils.isBlank(wallet.getAlipayCode())) {
				AppUtils.showToast(context, "请先绑定支付宝");
			} else {
				View dialogView = getLayoutInflater().inflate(
						R.layout.dialog_withdraw, null);
				// Widens the dialog content to at least 1000 pixels.
				dialogView.setMinimumWidth(1000);
				amountInput = (EditText) dialogView
						.findViewById(R.id.amountInput);
				// The hint shows sumIncome as the withdraw limit, the same value that the confirm
				// listener compares against.
				amountInput.setHint("最多可提现" + wallet.getSumIncome() + "元");
				CommonUtils.addDecimalWatcher(amountInput);
				noteInput = (EditText) dialogView.findViewById(R.id.noteInput);
				confirmButton = (Button) dialogView
						.findViewById(R.id.confirmButton);
				confirmButton.setOnClickListener(confirmListener);
				cancelButton = (Button) dialogView.findViewById(R.id.cancelBtn);
				cancelButton.setOnClickListener(cancelListener);
				withdrawDialog = new Dialog(context,
						R.style.SystemMessageDialogTheme);
				withdrawDialog.setContentView(dialogView);
				withdrawDialog.show();
			}
			break;
		case R.id.alipayBindButton:
			// The branch depends on the label's displayed text: while it reads the unbound text,
			// AlipayActivity opens with no bundle; otherwise the wallet is passed to
			// AlipayInfoActivity.
			if ("未绑定".equals(alipayStatusView.getText().toString())) {
				AppUtils.startActivityWithBundle(context, AlipayActivity.class,
						null);
			} else {
				Bundle bundle = new Bundle();
				bundle.putSerializable("wallet", wallet);
				AppUtils.startActivityWithBundle(context,
						AlipayInfoActivity.class, bundle);
			}
			break;
		case R.id.rightText:
			AppUtils.startActivityWithBundle(context, BillListActivity.class,
					null);
			break;
		}
	}

	private View.OnClickListener cancelListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			if (withdrawDialog != null) {
				withdrawDialog.dismiss();
			}
		}
	};

	private View.OnClickListener confirmListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (withdrawDialog != null) {
				String amountStr = amountInput.getText().toString();
				// A blank amount only shows a toast and leaves the dialog open.
				if (StringUtils.isBlank(amountStr)) {
					AppUtils.showToast(context, "请填写提现金额！");
				} else
				// 已经填写提现金额
				{
					// 提现金额比可用余额大，进行提示
					if (Float.valueOf(amountStr) > Float.valueOf(wallet.getSumIncome())) {
						AppUtils.showToast(context, "提现金额不能大于可提现余额！");
					} else
					// 提现
					{
						// Equal amounts pass the check: with sumIncome "30", an input of "30" is
						// sent, while "30.5" is stopped at the toast above. The dialog closes as
						// soon as the request is queued, not when the reply arrives.
						requestWithdraw(amountStr);
						withdrawDialog.dismiss();
					}
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 注入view和事件
		ViewUtils.inject(this);
		billButton.setText("账单");
		loadWallet(true);

		// Both actions are delivered to alipayReceiver, which is constructed with this activity.
		IntentFilter intentFilter = new IntentFilter(
				"www.nordafen.alipay");
		intentFilter.addAction("www.cancelBillList");
		registerReceiver(alipayReceiver, intentFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering a receiver that is not registered throws, so this relies on onCreate
		// having registered it.
		unregisterReceiver(alipayReceiver);
	}

	private BroadcastReceiver alipayReceiver = new WalletRefreshReceiver(this);

}
