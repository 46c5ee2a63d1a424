/*
 * Reloads the current user's delivery addresses through loadAddresses when either the
 * editdeliveryaddress or the adddeliveryAddress action arrives. Both actions lead to the same
 * reload, and any other action is ignored.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshAddressReceiver extends BroadcastReceiver {
	final MyDeliveryAddressActivity activity;

	RefreshAddressReceiver(MyDeliveryAddressActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("www.nordafen.editdeliveryaddress".equals(action)) {
			if (intent != null) {
				activity.loadAddresses(activity.app.getCurrentUser().getUserId());
			}
		} else if ("www.nordafen.adddeliveryAddress".equals(action)) {
			if (intent != null) {
				activity.loadAddresses(activity.app.getCurrentUser().getUserId());
			}
		}
	}
}
