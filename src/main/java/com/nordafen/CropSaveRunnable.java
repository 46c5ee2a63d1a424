/*
 * Saves the cropped bitmap under a name built from the source image path, with a head_ prefix. It
 * then returns the full saved path to the caller as the cropImagePath extra with RESULT_OK and
 * closes the crop screen.
 */
package com.nordafen;

import android.app.Activity;
import android.content.Intent;

import com.nordafen.util.ImageStorage;
import com.nordafen.view.CropImageView;

class CropSaveRunnable implements Runnable {

    final CropConfirmClickListener callback;
    private final CropImageView cropView;

    CropSaveRunnable(CropConfirmClickListener callback, CropImageView cropView) {
        this.callback = callback;
        this.cropView = cropView;
    }

    @Override
    public void run() {
        String fileName = "head_" + ImageStorage.buildFileName(callback.ui.imagePath);
        ImageStorage.saveBitmapToSdCard(cropView.getCropImage(), fileName);
        Intent intent = new Intent();
        StringBuilder path = new StringBuilder();
        // The path is rebuilt as the storage root + /nordafen/ + fileName, and it must agree with
        // where saveBitmapToSdCard writes the file.
        path.append(ImageStorage.getSdCardPath())
            .append("/nordafen")
            .append("/")
            .append(fileName);
        intent.putExtra("cropImagePath", path.toString());
        callback.ui.setResult(Activity.RESULT_OK, intent);
        callback.ui.finish();
    }
}
