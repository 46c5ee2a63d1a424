/*
 * Handles the choice in the image-source dialog. Item 0 creates a timestamped .jpg file in the
 * app's storage directory and starts the camera with it, and item 1 opens the photo picker. Any
 * other index only dismisses the dialog.
 */
package com.nordafen;

import android.content.DialogInterface;

import com.nordafen.util.AppUtils;
import com.nordafen.util.ImageStorage;

/**
 * 选择图片来源和拍照的的事件处理器
 */
class PhotoPickDialogListener2 implements DialogInterface.OnClickListener {

	final SelectAddStoreActivity activity;

	PhotoPickDialogListener2(SelectAddStoreActivity selectAddStoreActivity) {
		this.activity = selectAddStoreActivity;
	}

	/**
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		switch (which) {
			// 拍照
			case 0 :
				activity.srcImageFile =
						ImageStorage.getFileInNordafenDir(ImageStorage
								.buildTimestampedName(".jpg"));
				AppUtils.startCamera(activity, activity.srcImageFile,
						99);
				break;
			// 从相册中选择图片
			case 1 :
				// The picker is limited to the slots still free out of 4, e.g. with 1 image
				// already chosen it allows 3 more.
				AppUtils.openPhotoPicker(activity.context, 4
						- activity.picPaths.size(), false, false);
				break;
			default :
				break;
		}
	}

}
