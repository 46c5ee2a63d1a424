/*
 * Handles the choice made in the add-photo dialog of AddArticlesActivity. Item 0 creates a
 * timestamped .jpg file in the image directory, stores it as photoFile and starts the camera with
 * request code 100. Item 1 opens the photo picker for the slots left out of six.
 */
package com.nordafen;

import android.content.DialogInterface;

import com.nordafen.util.AppUtils;
import com.nordafen.util.ImageStorage;

class AddArticlesDialogListener implements DialogInterface.OnClickListener {

    AddArticlesDialogListener(AddArticlesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
        case 0:
            // camera
            activity.photoFile = ImageStorage.getFileInNordafenDir(
                    ImageStorage.buildTimestampedName(".jpg"));
            AppUtils.startCamera(activity, activity.photoFile, 100);
            break;
        case 1:
            // album
            AppUtils.openPhotoPicker(activity.context, 6 - activity.picPaths.size(), false, false);
            break;
        }
    }

    final AddArticlesActivity activity;
}
