/*
 * Queries the device's external image store for JPEG and PNG files and groups their paths by
 * parent directory name in the activity's folderImages map. It then signals PhotosFolderHandler
 * with message 1. As a Runnable it can run the query off the UI thread, and the handler reads the
 * map only after the message arrives.
 */
package com.nordafen;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class PhotosScanRunnable implements Runnable {
    final ShowPhotosFolderActivity activity;

    PhotosScanRunnable(ShowPhotosFolderActivity showPhotosFolderActivity) {
        this.activity = showPhotosFolderActivity;
    }

    @Override
    public void run() {
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = activity.getContentResolver();
        // Sorted by DATE_MODIFIED ascending, so each folder's list holds older images first.
        Cursor cursor = mContentResolver.query(mImageUri, null,
                MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[] { "image/jpeg", "image/png" },
                MediaStore.Images.Media.DATE_MODIFIED);
        while (cursor.moveToNext()) {
            // 获取图片的路径
            String path = cursor.getString(cursor
                    .getColumnIndex(MediaStore.Images.Media.DATA));


            // 获取该图片的父路径名
            String parentName = new File(path).getParentFile().getName();

            // 根据父路径名将图片放入到folderImages中
            if (!activity.folderImages.containsKey(parentName)) {
                // The key is only the folder's own name, so two directories with the same name
                // under different paths share one list.
                List<String> chileList = new ArrayList<String>();
                chileList.add(path);
                activity.folderImages.put(parentName, chileList);
            } else {
                ((List) activity.folderImages.get(parentName)).add(path);
            }
        }

        cursor.close();
        // Sent after the cursor is closed, so the handler sees the complete map.
        activity.handler.sendEmptyMessage(1);
    }
}
