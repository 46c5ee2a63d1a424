/*
 * Handles the camera or album choice after a blank show item is tapped in MyShowActivity. Choice 0
 * creates a timestamped .jpg, stores it in cameraFile and starts the camera with request code 99;
 * choice 1 opens the photo picker with its last flag false. Other indices do nothing.
 */
package com.nordafen;

import android.content.DialogInterface;

import com.nordafen.util.AppUtils;
import com.nordafen.util.ImageStorage;

class ShowAvatarSourceListener implements DialogInterface.OnClickListener {
	final ShowItemClickListener parent;

	ShowAvatarSourceListener(ShowItemClickListener showItemClickListener) {
		parent = showItemClickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			// 相机
			parent.activity.cameraFile = ImageStorage.getFileInNordafenDir(ImageStorage.buildTimestampedName(".jpg"));
			AppUtils.startCamera(parent.activity, parent.activity.cameraFile, 99);
			break;
		case 1:
			// 相册
			AppUtils.openPhotoPicker(parent.activity.context, 1, false, false);
			break;

		default:
			break;
		}
	}
}
