/*
 * Reloads WalletActivity's wallet with loadWallet(false) when either the alipay action or the
 * cancel-bill-list action arrives, and ignores any other action.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class WalletRefreshReceiver extends BroadcastReceiver {

	final WalletActivity activity;

	WalletRefreshReceiver(WalletActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("www.nordafen.alipay".equals(action)) {
			activity.loadWallet(false);
		}else if ("www.cancelBillList".equals(action)) {
			activity.loadWallet(false);
		}
	}

}
