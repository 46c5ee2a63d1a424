/*
 * Broadcast receiver for AddCommonActivity that handles two actions: picked image paths are added
 * to picPaths and the grid refreshed, and the delete action sets mainPicFlag to "0"; any other
 * action is ignored.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/** 接收选图与删图的广播（发布活动页） */
class PicUploadReceiver extends BroadcastReceiver {

	final AddCommonActivity activity;

	PicUploadReceiver(AddCommonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("www.showimage.cn".equals(action)) {
			ArrayList<String> paths = intent.getStringArrayListExtra("paths");
			// Paths are appended rather than replacing the list, so picks accumulate across
			// broadcasts.
			activity.picPaths.addAll(paths);
			activity.refreshPicGrid();
		} else if ("www.nordafen.deletePic".equals(action)) {
			// Deleting a picture resets the main picture to the first one.
			activity.mainPicFlag = "0";
		}
	}
}
