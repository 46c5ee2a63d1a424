package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CancelBillListReceiver extends BroadcastReceiver {

	final BillListActivity activity;

	CancelBillListReceiver(BillListActivity paramBillListActivity) {
		this.activity = paramBillListActivity;
	}

	public void onReceive(Context paramContext, Intent paramIntent) {
		if ("www.cancelBillList".equals(paramIntent.getAction()))
			this.activity.loadAccountPageStyle3(this.activity.currentPage, false);
	}
}
