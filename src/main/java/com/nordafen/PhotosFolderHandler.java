/*
 * Receives the completion message from the gallery scan on the main thread and builds the folder
 * grid from the collected folderImages map.
 */
package com.nordafen;

import android.os.Handler;
import android.os.Message;

import com.nordafen.adapter.FolderAdapter;
import com.nordafen.util.AppUtils;

class PhotosFolderHandler extends Handler {
    final ShowPhotosFolderActivity activity;

    PhotosFolderHandler(ShowPhotosFolderActivity showPhotosFolderActivity) {
        this.activity = showPhotosFolderActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        // Message 1 is sent by PhotosScanRunnable once the media query is done. The progress
        // dialog is dismissed first, then the folder beans are built and bound to the grid.
        case 1:
            activity.progressDialog.dismiss();
            activity.imageFolders = activity.buildFolderBeans(activity.folderImages);
            // A null folder list means no photos were found, so the user is asked to take one.
            if (activity.imageFolders == null) {
                AppUtils.showToast(activity.context2,
                        "您的相册中还没有照片，请拍照添加");
            }
            activity.folderAdapter = new FolderAdapter(activity.context2, activity.imageFolders, activity.gridView);
            activity.gridView.setAdapter(activity.folderAdapter);
            break;
        }
    }
}
