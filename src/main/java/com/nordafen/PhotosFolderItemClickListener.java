/*
 * Opens ShowFolderPicsActivity for the tapped folder, passing its image paths and the picker
 * options this folder screen was started with.
 */
package com.nordafen;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.nordafen.bean.ImageBean;

import java.util.ArrayList;
import java.util.List;

class PhotosFolderItemClickListener implements AdapterView.OnItemClickListener {
    final ShowPhotosFolderActivity activity;

    PhotosFolderItemClickListener(ShowPhotosFolderActivity showPhotosFolderActivity) {
        this.activity = showPhotosFolderActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                            long arg3) {
        ImageBean item = (ImageBean) activity.imageFolders.get(position);
        // The tapped bean's folder name is the key into folderImages, the map filled by
        // PhotosScanRunnable.
        List<String> list = (List<String>) activity.folderImages.get(item.getFolderName());
        Intent intent = new Intent(activity.context2,
                ShowFolderPicsActivity.class);
        // The cast relies on the stored list being an ArrayList, which is the type
        // PhotosScanRunnable creates.
        intent.putStringArrayListExtra("data", (ArrayList<String>) list);
        intent.putExtra("maxSize", activity.maxSize);
        intent.putExtra("selectHead", activity.selectHead);
        intent.putExtra("bg", activity.useBackground);
        activity.startActivity(intent);
    }
}
