/*
 * Handles the photo source choice for the report pictures of LastAddLostInfoActivity. Item 0
 * stores a new timestamped .jpg file as reportSrcFile and starts the camera with request code 100.
 * Item 1 opens the picker for whatever remains of six report pictures.
 */
package com.nordafen;

import android.content.DialogInterface;

import com.nordafen.util.AppUtils;
import com.nordafen.util.ImageStorage;

class LastAddLostAlbumDialogListener implements DialogInterface.OnClickListener {

    LastAddLostAlbumDialogListener(LastAddLostInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
        case 0:
            // camera
            activity.reportSrcFile = ImageStorage.getFileInNordafenDir(
                    ImageStorage.buildTimestampedName(".jpg"));
            AppUtils.startCamera(activity, activity.reportSrcFile, 100);
            break;
        case 1:
            // album
            AppUtils.openPhotoPicker(activity.context, 6 - activity.reportPicPaths.size(), false, false);
            break;
        }
    }

    final LastAddLostInfoActivity activity;
}
