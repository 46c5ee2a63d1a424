/*
 * Tapping a picture in a folder sends its path by broadcast, with the action chosen by the picker
 * mode. It then closes both the folder list and this screen.
 */
package com.nordafen;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ShowFolderPicsItemClickListener implements AdapterView.OnItemClickListener {
    final ShowFolderPicsActivity activity;

    ShowFolderPicsItemClickListener(ShowFolderPicsActivity showFolderPicsActivity) {
        this.activity = showFolderPicsActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View arg1, int position,
                            long arg3) {
        // selectHead is checked first, so if both flags are set only the head-image action is
        // sent. With neither flag set, the tap does nothing.
        if (activity.selectHead) {
            Intent intent = new Intent("www.showimage.selectHead.com");
            intent.putExtra("path", (String) activity.pics.get(position));
            activity.sendBroadcast(intent);
            // Finishing ShowPhotosFolderActivity through the activity stack, as well as this
            // activity, closes both picker screens.
            ActivityStack.getInstance().finishActivity(ShowPhotosFolderActivity.class);
            activity.finish();
        } else if(activity.useBackground){
            Intent intent = new Intent("www.showimage.isBg.com");
            intent.putExtra("path", (String) activity.pics.get(position));
            activity.sendBroadcast(intent);
            ActivityStack.getInstance().finishActivity(ShowPhotosFolderActivity.class);
            activity.finish();
        }
    }
}
