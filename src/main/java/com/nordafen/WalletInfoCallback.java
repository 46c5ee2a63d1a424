/*
 * Loads the wallet summary into WalletActivity's text views. The showProgress flag decides whether
 * this request shows a loading indicator. onStart, onSuccess and onFailure all check the same
 * flag, so every show is paired with a hide.
 */
package com.nordafen;

import android.annotation.SuppressLint;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.bean.Wallet;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

class WalletInfoCallback extends RequestCallBack {

	final WalletActivity activity;
	private final boolean showProgress;
	
	WalletInfoCallback(WalletActivity activity, boolean showProgress) {
		super();
		this.activity = activity;
		this.showProgress = showProgress;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		if (showProgress) AppUtils.hideLoading(activity.context);
		AppUtils.showToast(activity.context, "网络异常，请重试!");
	}

	@Override
	public void onStart() {
		super.onStart();
		if (showProgress) AppUtils.showNetworkLoading(activity.context);
	}

	@SuppressLint("DefaultLocale")
	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		if (showProgress) AppUtils.hideLoading(activity.context);
		// The parsed wallet stays in the activity even on a false result, and
		// WithdrawClickListener later reads its sumIncome.
		activity.wallet = Wallet.parseWallet((String)responseInfo.result);
		if (activity.wallet.isResult()) {
			activity.totalView.setText(activity.wallet.getSumIncome() + "元");// 总收入
			
			activity.frozenView.setText("累计余额满"+activity.wallet.getWithdrawStandard()+"元即可提现");
			activity.availableView.setText("二手总收入："+activity.wallet.getTransferSumIncome()+"元");// 二手收入
			activity.accountView.setText("累计提现："+activity.wallet.getWithdraw()+"元");
			String alipayCode = activity.wallet.getAlipayCode();
			// A blank alipay code gets the unbound label; any other value is shown as it is.
			if (StringUtils.isBlank(alipayCode)) {
				activity.alipayStatusView.setText("未绑定");
			}else {
				activity.alipayStatusView.setText(alipayCode);
			}
		}else {
			// A false result shows this fixed text instead of the server's message.
			AppUtils.showToast(activity.context, "您还没有绑定支付宝账户");
		}
	}

}
