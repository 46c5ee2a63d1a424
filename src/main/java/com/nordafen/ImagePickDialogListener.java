/*
 * Handles the image source dialog for the article editor: choice 0 captures a photo with the
 * camera, choice 1 opens the gallery picker.
 */
package com.nordafen;

import android.content.DialogInterface;

import com.nordafen.util.AppUtils;
import com.nordafen.util.ImageStorage;

class ImagePickDialogListener implements DialogInterface.OnClickListener {
    final EditArticleActivity activity;

    ImagePickDialogListener(EditArticleActivity editArticleActivity) {
        activity = editArticleActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // 拍摄
                activity.cameraFile = ImageStorage.getFileInNordafenDir(ImageStorage.buildTimestampedName(".jpg"));
                AppUtils.startCamera(activity, activity.cameraFile, 100);
                break;
            case 1:
                // 相册
                AppUtils.openPhotoPicker(activity.context, 6 - activity.photoPaths.size(), false, false);
                break;
        }
    }
}
