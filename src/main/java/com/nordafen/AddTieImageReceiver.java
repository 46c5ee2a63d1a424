/*
 * Receives picked image paths for the post screen: on the matching action it appends the paths
 * extra to picPaths and redraws the picture grid.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

class AddTieImageReceiver extends BroadcastReceiver {

	final AddTieActivity activity;
	
	AddTieImageReceiver(AddTieActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if("www.showimage.cn".equals(intent.getAction())){
			if(intent!=null){
				ArrayList<String> imagePaths = intent.getStringArrayListExtra("paths");
				// addAll appends, so a path chosen twice appears twice.
				activity.picPaths.addAll(imagePaths);
				activity.refreshPicGrid();
			}
		}
	}

}
