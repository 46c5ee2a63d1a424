/*
 * Handles the two-item picture source dialog on the post screen: item 0 opens the camera to write
 * a new timestamped JPEG into srcOutFile, and item 1 opens the photo picker.
 */
package com.nordafen;

import android.content.DialogInterface;

import com.nordafen.util.AppUtils;
import com.nordafen.util.ImageStorage;

class AddTieDialogListener implements DialogInterface.OnClickListener {

	final AddTieActivity activity;
	
	AddTieDialogListener(AddTieActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			activity.srcOutFile = ImageStorage
					.getFileInNordafenDir(ImageStorage
							.buildTimestampedName(".jpg"));
			AppUtils.startCamera(activity, activity.srcOutFile,
					99);
			break;
		case 1:
			// The picker limit is 6 minus the pictures already chosen, so 5 chosen allows 1 more.
			AppUtils.openPhotoPicker(activity.context, 6-activity.picPaths.size(), false, false);
			break;
		}
	}

}
