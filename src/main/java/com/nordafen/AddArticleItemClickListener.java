/*
 * Handles taps on the picture grid: it records the tapped position on the owning activity as a
 * string and asks the picture adapter to redraw with that position selected.
 */
package com.nordafen;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选图片的GridItem的点击事件
 */
class AddArticleItemClickListener implements AdapterView.OnItemClickListener {

    final AddArticlesActivity activity;

    AddArticleItemClickListener(AddArticlesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Taps made before the adapter exists are ignored.
        if (activity.picAdapter != null) {
            activity.selectedIndex = String.valueOf(position);
            activity.picAdapter.setPathsAndSelection(activity.picPaths, position);
        }
    }
}
