/*
 * Updates the lost-item photo state from broadcasts: the show-image action appends the received
 * paths and redraws the grid, and the delete action resets the main picture flag to "0".
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * 点击图片地址广播处理
 */
class ImagePathReceiver2 extends BroadcastReceiver {

	final FirstAddLostInfoActivity activity;

	 ImagePathReceiver2(FirstAddLostInfoActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if("www.showimage.cn".equals(action)){
			if(intent != null){
				ArrayList<String> data = intent.getStringArrayListExtra("paths");
				// Paths are appended, not replaced, so picPaths grows with each broadcast.
				activity.picPaths.addAll(data);
				activity.showPicGrid();
			}
		}else if("www.nordafen.deletePic".equals(action)){
			activity.mainPicFlag = "0";
		}
	}
}
