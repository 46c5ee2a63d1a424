/*
 * Handles the crop confirm button. Saving runs on a new thread, so writing the cropped bitmap does
 * not block the UI thread.
 */
package com.nordafen;

import android.view.View;

import com.nordafen.view.CropImageView;

/**
 * 确定裁剪按钮的点击事件
 */
class CropConfirmClickListener implements View.OnClickListener {

    final CropImageUI ui;
    private final CropImageView cropView;

    CropConfirmClickListener(CropImageUI ui, CropImageView cropView) {
        this.ui = ui;
        this.cropView = cropView;
    }

    @Override
    public void onClick(View v) {
        new Thread(new CropSaveRunnable(this, cropView)).start();
    }
}
