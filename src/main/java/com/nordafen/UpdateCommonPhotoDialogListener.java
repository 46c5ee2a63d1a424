/*
 * Handles the choice of picture source. Item 0 creates a timestamped .jpg file and opens the
 * camera on it with request code 100, and item 1 opens the gallery picker.
 */
package com.nordafen;

import android.content.DialogInterface;

import com.nordafen.util.AppUtils;
import com.nordafen.util.ImageStorage;

/** 打开相册的选择触发器 */
class UpdateCommonPhotoDialogListener implements DialogInterface.OnClickListener {

	final UpdateCommonActivity activity;

	UpdateCommonPhotoDialogListener(UpdateCommonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:// 相机

			// srcFile is kept on the activity so the photo's location is still known when the
			// camera returns.
			activity.srcFile = ImageStorage.getFileInNordafenDir(ImageStorage.buildTimestampedName(".jpg"));

			AppUtils.startCamera(activity, activity.srcFile, 100);
			break;
		case 1:// 相册
			// Caps the total at six pictures, e.g. with 4 already present the picker allows 2
			// more.
			int maxCount = 6 - activity.picPaths.size();

			AppUtils.openPhotoPicker(activity.context, maxCount, false, false);
			break;
		default:
			break;
		}
	}
}
