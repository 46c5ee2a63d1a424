/*
 * Handles the choice of picture source for a donation. Item 0 creates a timestamped .jpg file and
 * opens the camera on it with request code 99, and item 1 opens the gallery picker.
 */
package com.nordafen;

import android.content.DialogInterface;

import com.nordafen.util.AppUtils;
import com.nordafen.util.ImageStorage;

/** 打开相册的选择触发器 */
class UpdateDonatePhotoDialogListener implements DialogInterface.OnClickListener {

	final UpdateDonateActivity activity;

	UpdateDonatePhotoDialogListener(UpdateDonateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:// 相机
			// photoFile is kept on the activity so the photo's location is still known when the
			// camera returns.
			activity.photoFile = ImageStorage.getFileInNordafenDir(ImageStorage.buildTimestampedName(".jpg"));

			AppUtils.startCamera(activity, activity.photoFile, 99);
			break;
		case 1:// 相册
			// Caps the total at six pictures, e.g. with 5 already present the picker allows 1
			// more.
			int maxCount = 6 - activity.picPaths.size();

			AppUtils.openPhotoPicker(activity.context, maxCount, false, false);
			break;
		default:
			break;
		}
	}
}
