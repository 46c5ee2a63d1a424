/*
 * Acts on the photo-source dialog: item 0 takes a camera shot, item 1 opens the gallery picker,
 * and any other index does nothing.
 */
package com.nordafen;

import android.content.DialogInterface;

import com.nordafen.util.AppUtils;
import com.nordafen.util.ImageStorage;

class PhotoChoiceListener2 implements DialogInterface.OnClickListener {
	final UpdateTransferActivity activity;
	
  PhotoChoiceListener2(UpdateTransferActivity activity){
    this.activity = activity;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which) {
    switch (which) {
      case 0:
        // The timestamped file is stored on the activity so that it outlives this dialog callback;
        // 99 is the request code passed to the camera launch.
        activity.cameraFile = ImageStorage.getFileInNordafenDir(ImageStorage.buildTimestampedName(".jpg"));
        AppUtils.startCamera(activity,activity.cameraFile, 99);
        break;
      case 1:
        // At most 6 photos are allowed in total: with 2 already chosen, the picker may add 4 more.
        AppUtils.openPhotoPicker(activity.context, 6 - activity.picPaths.size(),false,false);
        break;
      default:
        break;
    }
  }
}
