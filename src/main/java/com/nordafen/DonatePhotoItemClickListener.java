/*
 * Opens the full-screen picture viewer for a tapped donation photo, passing both photo URL lists
 * and the tapped index.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nordafen.util.AppUtils;

class DonatePhotoItemClickListener implements AdapterView.OnItemClickListener {
    final DonateDetailActivity activity;

    DonatePhotoItemClickListener(DonateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Positions at or beyond the size of photoUrls are ignored and open nothing.
        if (position < activity.photoUrls.size()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("largePics", activity.donate.getPhotoUrls());
            bundle.putSerializable("smallPics", activity.toFullUrls(activity.donate.getPhotoUrls()));
            // currentPage is the tapped position, so the viewer opens on that photo.
            bundle.putInt("currentPage", position);
            AppUtils.startActivityWithBundle(activity.context, ShowNetWorkPicsUI.class, bundle);
        }
    }
}
