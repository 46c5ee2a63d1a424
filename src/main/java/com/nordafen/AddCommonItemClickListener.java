/*
 * Records a tapped grid position as the main picture and has picAdapter redraw picPaths with that
 * position selected.
 */
package com.nordafen;

import android.view.View;
import android.widget.AdapterView;

class AddCommonItemClickListener implements AdapterView.OnItemClickListener {
    final AddCommonActivity activity;

    AddCommonItemClickListener(AddCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // While picAdapter is null the tap is ignored, so mainPicFlag keeps its earlier value.
        if (activity.picAdapter != null) {
            activity.mainPicFlag = String.valueOf(position);
            activity.picAdapter.setPathsAndSelection(activity.picPaths, position);
        }
    }
}
