/*
 * Handles a tap on a photo in the edit screen's grid by marking that position as the main picture
 * and redrawing the grid with it selected.
 */
package com.nordafen;

import android.view.View;
import android.widget.AdapterView;

/**
 * EditArticleActivity 图片点击监听器
 */
class AlbumItemClickListener implements AdapterView.OnItemClickListener {

    final EditArticleActivity activity;

    AlbumItemClickListener(EditArticleActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // If keys are queued for deletion, keepMainPic is set to true; this listener never resets
        // it.
        if (activity.deleteKeys != null && activity.deleteKeys.size() != 0) {
            activity.keepMainPic = true;
        }
        if (activity.photoAdapter != null) {
            // The position is stored as a string, so tapping the third photo stores "2".
            activity.mainPicFlag = String.valueOf(position);
            activity.photoAdapter.setPathsAndSelection(activity.photoPaths, position);
        }
    }
}
