/*
 * Updates ShowHeadPicActiity's image, status text and progress bar as the image loader reports how
 * the head picture's load ended. Started and cancelled events change nothing.
 */
package com.nordafen;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ShowHeadPicLoadListener implements ImageLoadingListener {
    final ShowHeadPicActiity activity;

    ShowHeadPicLoadListener(ShowHeadPicActiity showHeadPicActiity) {
        this.activity = showHeadPicActiity;
    }

    @Override
    public void onLoadingCancelled(String arg0, View arg1) {

    }

    @Override
    public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
        // On success the image is shown, and the status text and progress bar are removed from the
        // layout.
        this.activity.headImageView.setVisibility(View.VISIBLE);
        this.activity.statusText.setVisibility(View.GONE);
        this.activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
        // On failure the status text stays visible with an error message, and the image view is
        // left as it was.
        this.activity.statusText.setText("图片加载失败");
        this.activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingStarted(String arg0, View arg1) {

    }
}
