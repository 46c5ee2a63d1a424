/*
 * Handles the add-photo dialog: item 0 takes a picture with the camera, item 1 picks from the
 * gallery.
 */
package com.nordafen;

import android.content.DialogInterface;

import com.nordafen.util.AppUtils;
import com.nordafen.util.ImageStorage;

class TieDetailImageDialogListener implements DialogInterface.OnClickListener {

	final TieDetailActivity activity;

	TieDetailImageDialogListener(TieDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			// 打开相机
			activity.photoOutFile = ImageStorage
					.getFileInNordafenDir(ImageStorage
							.buildTimestampedName(".jpg"));
			// photoOutFile holds the target path for the picture, and 99 is the request code of
			// the camera result.
			AppUtils.startCamera(activity, activity.photoOutFile, 99);
			break;
		// Gallery picking is capped at three photos in total: with 1 already picked, up to 2 more
		// can be chosen.
		case 1:
			// 从图库选择照片
			AppUtils.openPhotoPicker(activity.context, 3 - activity.picPaths.size(),
					false, false);
			break;
		}
	}
}
