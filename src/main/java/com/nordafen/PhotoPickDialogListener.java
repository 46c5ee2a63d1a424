/*
 * Handles the photo-source dialog on PublishInfoActivity. Item 0 takes a picture, item 1 opens the
 * gallery picker, item 2 opens the item search screen, and other indexes are ignored.
 */
package com.nordafen;

import android.content.DialogInterface;
import android.os.Bundle;

import com.nordafen.util.AppUtils;
import com.nordafen.util.ImageStorage;

class PhotoPickDialogListener implements DialogInterface.OnClickListener {

	final PublishInfoActivity activity;

	PhotoPickDialogListener(PublishInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		// 拍照
			case 0:
				activity.cameraFile = ImageStorage.getFileInNordafenDir(ImageStorage.buildTimestampedName(".jpg"));
				AppUtils.startCamera(activity, activity.cameraFile, 99);
			break;
			// 从相册中选取
			case 1:
				// The picker limit is whatever is left of six, so with 4 paths already chosen it
				// allows 2 more, and with 6 it passes 0.
				AppUtils.openPhotoPicker(activity.context, 6 - activity.picPaths.size(), false, false);
			break;
			// 从物品中选取：已有的图片数即已选数
			case 2:
				Bundle b = new Bundle();
				// Unlike the gallery case, this passes the count already chosen rather than the
				// remainder.
				b.putInt("maxSize", activity.picPaths.size());
				AppUtils.startActivityForResult(activity.context, activity, DonateSearchArticleActivity.class, b, 4);
			break;

			default:
			break;
		}
	}
}
