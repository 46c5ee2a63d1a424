/*
 * Acts on the photo source dialog: item 0 opens the camera to write into a new timestamped jpg
 * file, and item 1 opens the picker limited to the remaining slots.
 */
package com.nordafen;

import android.content.DialogInterface;

import com.nordafen.util.AppUtils;
import com.nordafen.util.ImageStorage;

/**
 * 拍照/选择图像处理
 */
class PhotoChoiceListener implements DialogInterface.OnClickListener {

	final FirstAddLostInfoActivity activity;

	PhotoChoiceListener(FirstAddLostInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			// The target file is kept on the activity field cameraFile and passed to the camera
			// with request code 99.
			activity.cameraFile = ImageStorage
					.getFileInNordafenDir(ImageStorage.buildTimestampedName(".jpg"));
			AppUtils.startCamera(activity, activity.cameraFile, 99);
			break;
		case 1:
			// At most six photos in total: with four already chosen, the picker allows two more.
			AppUtils.openPhotoPicker(activity.context, 6 - activity.picPaths.size(), false, false);
			break;
		}
	}
}
