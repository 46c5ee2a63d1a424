/*
 * Toggles the second distance-filter list on HeartDonateActivity, using the activity's
 * hasMoreSites flag as its open or closed state. True means closed, so a click shows listViewTwo,
 * sets the close icon on locateImageTwo and clears the flag; false hides the list.
 */
package com.nordafen;

import android.view.View;
import android.widget.SimpleAdapter;

class SecondDonateListToggleListener implements View.OnClickListener {
    final HeartDonateActivity activity;

    SecondDonateListToggleListener(HeartDonateActivity heartDonateActivity) {
        activity = heartDonateActivity;
    }

    @Override
    public void onClick(View v) {
        // The adapter is rebuilt on every click from the same buildDistanceFilters data as the
        // first list, with "content" mapped to text_content.
        SimpleAdapter disdistanceAdapter = new SimpleAdapter(activity.context,
                activity.buildDistanceFilters(), R.layout.item_distance_filter,
                new String[]{"content"}, new int[]{R.id.text_content});

        if (activity.hasMoreSites) {
            activity.listViewTwo.setVisibility(View.VISIBLE);
            activity.listViewTwo.setAdapter(disdistanceAdapter);
            activity.locateImageTwo.setImageResource(R.drawable.close);
            activity.hasMoreSites = false;
        } else {
            activity.listViewTwo.setVisibility(View.GONE);
            activity.locateImageTwo.setImageResource(R.drawable.close_two);
            activity.hasMoreSites = true;
        }
    }
}
