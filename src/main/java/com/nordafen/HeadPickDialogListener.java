/*
 * Reacts to the head-picture choice dialog in PersonalInfoActivity. Item 0 launches the camera,
 * item 1 opens the photo picker for one image, and any other index does nothing.
 */
package com.nordafen;

import android.content.DialogInterface;

import com.nordafen.util.AppUtils;
import com.nordafen.util.ImageStorage;

class HeadPickDialogListener implements DialogInterface.OnClickListener {

	final PersonalInfoActivity activity;

	HeadPickDialogListener(PersonalInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		// 拍照
			case 0:
				// A new timestamped JPEG file and its path are recorded on the activity before the
				// camera is started with request code 99.
				activity.cameraFile = ImageStorage.getFileInNordafenDir(ImageStorage.buildTimestampedName(".jpg"));
				activity.headOrigPath = activity.cameraFile.getAbsolutePath();
				AppUtils.startCamera(activity, activity.cameraFile, 99);
			break;
			// 从相册中选取
			case 1:
				AppUtils.openPhotoPicker(activity.context, 1, true, false);
			break;

			default:
			break;
		}
	}
}
