/*
 * Handles the camera or album choice from ShowImageSourceClickListener. Choice 0 stores a new
 * timestamped .jpg in albumFile and starts the camera with request code 100, distinct from the 99
 * used by ShowAvatarSourceListener; choice 1 opens the photo picker with its last flag true.
 */
package com.nordafen;

import android.content.DialogInterface;

import com.nordafen.util.AppUtils;
import com.nordafen.util.ImageStorage;

class ShowImageSourceListener implements DialogInterface.OnClickListener {
	final ShowImageSourceClickListener parent;

	ShowImageSourceListener(ShowImageSourceClickListener showImageSourceClickListener) {
		parent = showImageSourceClickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			// 相机
			parent.activity.albumFile = ImageStorage.getFileInNordafenDir(ImageStorage.buildTimestampedName(".jpg"));
			AppUtils.startCamera(parent.activity, parent.activity.albumFile, 100);
			break;
		case 1:
			// 相册
			AppUtils.openPhotoPicker(parent.activity.context, 1, false, true);
			break;

		default:
			break;
		}
	}

}
