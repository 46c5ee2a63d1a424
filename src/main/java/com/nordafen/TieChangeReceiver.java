package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TieChangeReceiver extends BroadcastReceiver {
	final MyTieActivity activity;

	TieChangeReceiver(MyTieActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// A donate change reloads the first page of lists 1 to 3. A collect deletion reloads only
		// list 4, without progress dialogs.
		if ("www.nordafen.updateDonateTie".equals(action)) {
			// 更新我的舍得
			activity.loadDonateTies1(false, 1);
			activity.loadDonateTies2(false, 1);
			activity.loadDonateTies3(false, 1);
		} else if ("www.nordafen.deleteCollect".equals(action)) {
			// 更新收藏
			activity.loadDonateTies4(false, 1);
		}
	}
}
