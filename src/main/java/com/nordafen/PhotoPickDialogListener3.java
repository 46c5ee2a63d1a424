/*
 * Handles the two-item photo source dialog: item 0 takes a picture with the camera and item 1
 * opens the photo picker.
 */
package com.nordafen;

import android.content.DialogInterface;

import com.nordafen.util.AppUtils;
import com.nordafen.util.ImageStorage;

/**
 * Photo pick dialog listener (show-level).
 */
class PhotoPickDialogListener3 implements
        DialogInterface.OnClickListener {
    final ShowActivity activity;

    PhotoPickDialogListener3(ShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                String fileName = ImageStorage.buildTimestampedName(".jpg");
                // srcFile is kept on the activity and passed to the camera with request code 99.
                // The timestamped name gives each capture its own file.
                activity.srcFile = ImageStorage.getFileInNordafenDir(fileName);
                AppUtils.startCamera(activity, activity.srcFile, 99);
                break;
            case 1:
                AppUtils.openPhotoPicker(activity.context, 1, false, false);
                break;
        }
    }
}
