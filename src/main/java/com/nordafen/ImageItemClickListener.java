/*
 * Opens a full view of the tapped appeal image by passing its path under the path key.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nordafen.util.AppUtils;

class ImageItemClickListener implements AdapterView.OnItemClickListener {

    ImageItemClickListener(AppealActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        Bundle bundle = new Bundle();
        // The tapped position indexes picPaths directly, so the grid's order must match that list.
        bundle.putString("path", (String) activity.picPaths.get(arg2));
        AppUtils.startActivityWithBundle(activity.context,
                ShowHeadPicActiity.class, bundle);
    }

    final AppealActivity activity;
}
