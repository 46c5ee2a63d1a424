/*
 * Checks the withdraw form before WalletActivity sends the request. The amount and the password
 * must be filled, and the password must equal the app's stored one. The amount must parse as a
 * number and must not exceed the wallet's sumIncome. Each failed check shows one toast and stops.
 */
package com.nordafen;

import android.view.View;

import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

class WithdrawClickListener implements View.OnClickListener {

	final WalletActivity activity;

	WithdrawClickListener(WalletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		String sumIncome = activity.wallet.getSumIncome();
		String amountInput = activity.amountInput.getText().toString();
		String noteInput = activity.noteInput.getText().toString();
		if (StringUtils.isBlank(amountInput)) {
			AppUtils.showToast(activity.context, "请输入提现金额");
		}else if (StringUtils.isBlank(noteInput)) {
			AppUtils.showToast(activity.context, "请输入登录密码");
		}else if (!activity.app.getPassword().equals(noteInput)) {
			AppUtils.showToast(activity.context, "输入密码不正确");
		}else {
			double sum = Double.parseDouble(sumIncome);
			double amount;
			try {
				amount = Double.parseDouble(amountInput);
			} catch (NumberFormatException e) {
				AppUtils.showToast(activity.context, "请输入提现金额");
				return;
			}
			// Equal amounts pass: with sumIncome "100", an input of "100" is sent and "100.01" is
			// refused. The raw input string is sent, not the parsed double.
			if (amount > sum) {
				AppUtils.showToast(activity.context, "最多可提现"+sum+"元");
			}else {
				activity.requestWithdraw(amountInput);
			}
		}
	}

}
