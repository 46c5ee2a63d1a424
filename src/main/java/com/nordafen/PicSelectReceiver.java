/*
 * Listens for broadcasts about the transfer photos. A picture-selection broadcast appends the
 * chosen paths to picPaths and redraws the grid. A delete broadcast sets discussPrice back to "0".
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

class PicSelectReceiver extends BroadcastReceiver {
	final UpdateTransferActivity activity;

	PicSelectReceiver(UpdateTransferActivity activity) {
		this.activity = activity;
	}

	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("www.showimage.cn".equals(action)) {
			if (intent != null) {
				ArrayList<String> list = intent.getStringArrayListExtra("paths");
				activity.picPaths.addAll(list);
				activity.refreshPicGrid();
			}
		} else if ("www.nordafen.deletePic".equals(action)) {
			activity.discussPrice = "0";
		}
	}
}
