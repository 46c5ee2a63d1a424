/*
 * Toggles the first distance-filter list on HeartDonateActivity, using the activity's hasMorePages
 * flag as its open or closed state. True means closed, so a click shows the list with the close
 * icon and clears the flag; false hides the list again.
 */
package com.nordafen;

import android.view.View;
import android.widget.SimpleAdapter;

class DonateListToggleListener implements View.OnClickListener {
    final HeartDonateActivity activity;

    DonateListToggleListener(HeartDonateActivity heartDonateActivity) {
        activity = heartDonateActivity;
    }

    @Override
    public void onClick(View v) {
        // A new adapter is built on every click, even when the list is being hidden. Each row maps
        // the "content" entry of a filter map to text_content.
        SimpleAdapter distanceAdapter = new SimpleAdapter(activity.context,
                activity.buildDistanceFilters(), R.layout.item_distance_filter,
                new String[]{"content"}, new int[]{R.id.text_content});

        if (activity.hasMorePages) {
            activity.listViewOne.setVisibility(View.VISIBLE);
            activity.listViewOne.setAdapter(distanceAdapter);
            activity.closeImageOne.setImageResource(R.drawable.close);
            activity.hasMorePages = false;
        } else {
            activity.listViewOne.setVisibility(View.GONE);
            activity.closeImageOne.setImageResource(R.drawable.close_two);
            activity.hasMorePages = true;
        }
    }
}
