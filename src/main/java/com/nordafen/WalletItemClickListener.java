/*
 * Opens GetWalletDetailActivity for a tapped wallet row. It reads the record from secondItems and
 * passes its turn time, get time, status and id as bundle strings.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nordafen.bean.GetWallet;
import com.nordafen.util.AppUtils;

class WalletItemClickListener implements AdapterView.OnItemClickListener {

	final BillListActivity activity;

	WalletItemClickListener(BillListActivity paramBillListActivity) {
		this.activity = paramBillListActivity;
	}

	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		// Row positions are one past the item index, so position 1 reads secondItems index 0.
		GetWallet localGetWallet = (GetWallet) this.activity.secondItems
				.get(paramInt - 1);
		Bundle localBundle = new Bundle();
		localBundle.putString("turnTime", localGetWallet.getTurnAccountTime());
		localBundle.putString("getTime", localGetWallet.getGetAccountTime());
		localBundle.putString("status", localGetWallet.getStatus());
		localBundle.putString("id", localGetWallet.getId());
		AppUtils.startActivityWithBundle(this.activity.context,
				GetWalletDetailActivity.class, localBundle);
	}
}
