/*
 * Reacts to two broadcasts. Picked image paths are appended to picPaths and the grid is refreshed,
 * and a picture deletion resets mainPicFlag to "0", so position 0 becomes the main picture.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/** 接收选图与删图的广播 */
class UpdateCommonReceiver extends BroadcastReceiver {

	final UpdateCommonActivity activity;

	UpdateCommonReceiver(UpdateCommonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context arg0, Intent intent) {
		String action = intent.getAction();
		if ("www.showimage.cn".equals(action)) {
			if (intent != null) {
				ArrayList<String> picPaths = intent.getStringArrayListExtra("paths");
				// New paths are appended, so existing pictures keep their positions and
				// mainPicFlag still points at the same one.
				activity.picPaths.addAll(picPaths);
				activity.refreshPicGrid();
			}
		} else if ("www.nordafen.deletePic".equals(action)) {
			activity.mainPicFlag = "0";
		}
	}
}
