/*
 * Opens ZhuanRanDetailActivity for a tapped browsing-history row. The row's Schedule is taken from
 * the activity's records, and its schedule id is passed under the key "id" in a Bundle.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nordafen.bean.Schedule;
import com.nordafen.util.AppUtils;

class BrownHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final BrownHistoryActivity activity;

    BrownHistoryItemClickListener(BrownHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as the records index, so the list rows must follow records'
        // order with no extra leading row.
        Schedule scheduleItem = (Schedule) activity.records.get(position);
        String browseId = scheduleItem.getScheduleId();
        Bundle bundle = new Bundle();
        bundle.putString("id", browseId);
        AppUtils.startActivityWithBundle(activity.context, ZhuanRanDetailActivity.class, bundle);
    }
}
