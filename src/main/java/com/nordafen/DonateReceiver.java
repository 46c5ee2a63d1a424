/*
 * Keeps MyDonateActivity in step with broadcasts from elsewhere in the app. The juanz.change
 * action updates one donation's status locally. The updatedonate and delJuanz actions reload the
 * page held in currentPage for the current user.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nordafen.bean.Donate;

class DonateReceiver extends BroadcastReceiver {
	final MyDonateActivity activity;

	DonateReceiver(MyDonateActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("www.juanz.change".equals(action)) {
			if (intent != null) {
				// A value of -1 is the default when no position extra is sent, and in that case
				// nothing changes.
				int position = intent.getIntExtra("position", -1);
				if (position != -1) {
					// 将传过来的position对应的捐赠物品数据的donateStatus改为2
					((Donate) activity.donates.get(position)).setDonateStatus("2");
					activity.adapter.setDonates(activity.donates);
				}
			}
		} else if ("www.nordafen.updatedonate".equals(action)) {
			activity.loadMyDonates(
					activity.app.getCurrentUser().getUserId(), activity.currentPage, false);
		} else if ("www.nordafen.delJuanz".equals(action)) {
			activity.loadMyDonates(
					activity.app.getCurrentUser().getUserId(), activity.currentPage, false);
		}
	}
}
