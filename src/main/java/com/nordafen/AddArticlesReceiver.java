/*
 * Handles two broadcasts for an AddArticlesActivity by changing its fields directly. One action
 * carries a "paths" string list, which is added to activity.picPaths before the picture grid is
 * refreshed. The other sets activity.selectedIndex back to "0" so that a cover is picked again.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

class AddArticlesReceiver extends BroadcastReceiver {
	final AddArticlesActivity activity;
	
	AddArticlesReceiver(AddArticlesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// 多选
		if ("www.showimage.cn".equals(action)) {
			if (intent != null) {
				ArrayList<String> list = intent.getStringArrayListExtra("paths");
				// Existing entries in picPaths are kept, and each received path is added to them
				// in list order.
				for (int i = 0; i < list.size(); i++) {
					activity.picPaths.add(list.get(i));
				}
				activity.refreshPicGrid();
			}
		// 删除图片路径
		} else if ("www.nordafen.deletePic".equals(action)) {
			// 删除封面的时候重新选择封面
			activity.selectedIndex = "0";
		}
	}
}
