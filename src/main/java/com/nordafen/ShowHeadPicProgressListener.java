/*
 * Shows the head picture's download progress as a whole percentage in the activity's status text.
 */
package com.nordafen;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

class ShowHeadPicProgressListener implements ImageLoadingProgressListener {
    final ShowHeadPicActiity activity;

    ShowHeadPicProgressListener(ShowHeadPicActiity showHeadPicActiity) {
        this.activity = showHeadPicActiity;
    }

    @Override
    public void onProgressUpdate(String arg0, View arg1, int current, int total) {
        // Integer division truncates, so 512 of 2048 bytes gives 25% and 999 of 1000 gives 99%.
        int persent = (current * 100 / total);
        this.activity.statusText.setText(persent+"%");
    }
}
