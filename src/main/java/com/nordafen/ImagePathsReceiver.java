package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

class ImagePathsReceiver extends BroadcastReceiver {

    final EditArticleActivity activity;

    ImagePathsReceiver(EditArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if ("www.showimage.cn".equals(action)) {
            if (intent != null) {
                ArrayList<String> paths = intent.getStringArrayListExtra("paths");

                // Paths are added to the existing photoPaths rather than replacing it, so repeated
                // broadcasts keep adding to the list.
                activity.photoPaths.addAll(paths);
                activity.refreshPhotoGrid();
            }
        } else if ("www.nordafen.deletePic".equals(action)) {
            activity.mainPicFlag = "0";
        }
    }
}
