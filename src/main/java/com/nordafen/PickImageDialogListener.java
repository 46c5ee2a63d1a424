/*
 * Acts on the image-source choice in the appeal screen. Option 0 creates a timestamped .jpg file
 * and launches the camera with request code 99. Option 1 opens the photo picker, and any other
 * choice does nothing.
 */
package com.nordafen;

import android.content.DialogInterface;

import com.nordafen.util.AppUtils;
import com.nordafen.util.ImageStorage;

class PickImageDialogListener implements android.content.DialogInterface.OnClickListener {
   PickImageDialogListener(AppealActivity activity) {
       this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
       switch (which) {
           case 0: // 拍照选取
               activity.photoFile = ImageStorage.getFileInNordafenDir(ImageStorage.buildTimestampedName(".jpg"));
               // 之后调用系统的拍照功能来拍照
               AppUtils.startCamera(activity,activity.photoFile,99);
               break;
           case 1: // 相册选取
               // Caps the appeal at six images in total; for example, with 4 already picked, up to
               // 2 more can be chosen.
               AppUtils.openPhotoPicker(activity.context, 6 - activity.picPaths.size(),false,false);
               break;
       }
   }
   final AppealActivity activity;
}
