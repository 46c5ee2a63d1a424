/*
 * Handles the photo source choice for the evidence pictures of LastAddLostInfoActivity. Item 0
 * stores a new timestamped .jpg file as evidenceSrcFile and starts the camera with request code
 * 99, which sets it apart from the 100 used for report pictures. Item 1 opens the picker for the
 * rest of six evidence slots.
 */
package com.nordafen;

import android.content.DialogInterface;

import com.nordafen.util.AppUtils;
import com.nordafen.util.ImageStorage;

class LastAddLostCameraDialogListener implements DialogInterface.OnClickListener {

    LastAddLostCameraDialogListener(LastAddLostInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
        case 0:
            // camera
            activity.evidenceSrcFile = ImageStorage.getFileInNordafenDir(
                    ImageStorage.buildTimestampedName(".jpg"));
            AppUtils.startCamera(activity, activity.evidenceSrcFile, 99);
            break;
        case 1:
            // album
            AppUtils.openPhotoPicker(activity.context, 6 - activity.evidencePicPaths.size(), false, false);
            break;
        }
    }

    final LastAddLostInfoActivity activity;
}
