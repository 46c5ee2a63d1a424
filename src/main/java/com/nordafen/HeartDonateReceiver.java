/*
 * Reloads the donor map when a donation is added or removed: it refreshes the donor count and
 * fetches the first donor page again without the loading dialog.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 	加入社会捐助单位页面接收广播信息处理
 */
class HeartDonateReceiver extends BroadcastReceiver {
	final HeartDonateActivity activity;

	HeartDonateReceiver(HeartDonateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Both actions reload from the first page, after the reset that DonateFilterClickListener does.
			activity.loadingUsers = false;
			activity.zoomLevel = 1;
			activity.firstMap.clear();
			// Items are cleared in place rather than replaced, the list view and distance keep
			// their state, and these resets run for any delivered action, even one matching
			// neither branch.
			activity.items.clear();
			if ("www.nordafen.addJuanz".equals(action)) {
				activity.loadDonateUserCount();
				activity.loadDonatePage(activity.coordinates[1], activity.coordinates[0], 
						activity.pageCountText, false, 1);
			}else if("www.nordafen.delJuanz".equals(action)){
				activity.loadDonateUserCount();
				activity.loadDonatePage(activity.coordinates[1], activity.coordinates[0], 
						activity.pageCountText, false, 1);
			}
	}
}
