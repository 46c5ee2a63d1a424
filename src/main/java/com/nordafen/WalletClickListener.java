/*
 * Click handler that starts WalletActivity from the NewMainActivity's context, passing a null
 * bundle, so no extras go with it.
 */
package com.nordafen;

import android.view.View;

import com.nordafen.util.AppUtils;

/**
 * "我"页的钱包入口，打开钱包
 */
class WalletClickListener implements View.OnClickListener {
	final NewMainActivity activity;

	WalletClickListener(NewMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppUtils.startActivityWithBundle(activity.context, WalletActivity.class, null);
	}
}
