/*
 * Opens ShowDetailActivity for the tapped item in the city show list.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;

import com.nordafen.bean.Photo;
import com.nordafen.flow.FlowItemClickListener;
import com.nordafen.flow.PLA_AdapterView;
import com.nordafen.util.AppUtils;

/**
 * Item click listener for the city show list.
 */
class ShowItemClickListener2 implements FlowItemClickListener {
    final ShowActivity activity;

    ShowItemClickListener2(ShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(PLA_AdapterView<?> parent, View view, int location, long id) {
        Bundle bundle = new Bundle();
        // Subtracts one from location to index list1, so location 1 maps to list1.get(0). The
        // photo's id goes in under "showId".
        bundle.putString("showId", ((Photo) activity.list1.get(location - 1)).getId());
        AppUtils.startActivityWithBundle(activity.context, ShowDetailActivity.class, bundle);
    }
}
