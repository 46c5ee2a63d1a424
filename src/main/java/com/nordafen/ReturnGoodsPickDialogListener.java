/*
 * Handles the photo source dialog on the return screen: item 0 shoots into a new timestamped .jpg,
 * and item 1 opens the picker. Any other index does nothing.
 */
package com.nordafen;

import android.content.DialogInterface;

import com.nordafen.util.AppUtils;
import com.nordafen.util.ImageStorage;

// 退货图片选取对话框点击
class ReturnGoodsPickDialogListener implements DialogInterface.OnClickListener {
  final ReturnGoodsActivity activity;

  ReturnGoodsPickDialogListener(ReturnGoodsActivity a) { activity = a; }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    switch (which) {
      case 0:
        // photoFile is stored on the activity before startCamera runs, so code there can reach the
        // shot afterwards.
        activity.photoFile = ImageStorage.getFileInNordafenDir(ImageStorage.buildTimestampedName(
            ".jpg"));
        AppUtils.startCamera(activity, activity.photoFile, 99);
        break;
      case 1:
        // Asks for at most the slots left of six. For example, 4 held paths leave 2.
        AppUtils.openPhotoPicker(activity.context, 6 - activity.picPaths.size(), false, false);
        break;
    }
  }
}
