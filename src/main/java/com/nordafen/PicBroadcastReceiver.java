/*
 * Listens for two broadcasts on PublishInfoActivity. One adds the delivered image paths to
 * picPaths and redraws the grid, and the other resets the current picture index to "0".
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

class PicBroadcastReceiver extends BroadcastReceiver {
	final PublishInfoActivity activity;

	PicBroadcastReceiver(PublishInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("www.showimage.cn".equals(action)) {
			// 获得显示的图片数据
			if (intent != null) {
				ArrayList<String> paths = intent.getStringArrayListExtra("paths");
				// New paths are appended to the existing list rather than replacing it.
				activity.picPaths.addAll(paths);
				activity.refreshPicGrid();
			}
		} else if ("www.nordafen.deletePic".equals(action)) {
			activity.currentPicIndex = "0";
		}
	}

}
