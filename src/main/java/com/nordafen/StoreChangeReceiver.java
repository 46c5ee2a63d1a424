package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class StoreChangeReceiver extends BroadcastReceiver {
	final MyStoreActivity activity;

	StoreChangeReceiver(MyStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Both actions reload the current page without a loading dialog.
		if ("www.nordafen.delzhuanr".equals(action)) {
			// 删除一条转让信息
			activity.loadStores(activity.app.getCurrentUser().getUserId(), false,
					activity.pageNumber);
		}else if("www.nordafen.addStore".equals(action)){
			activity.loadStores(activity.app.getCurrentUser().getUserId(), false, activity.pageNumber);
		}
	}
}
