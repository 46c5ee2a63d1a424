/*
 * Opens the detail screen for a tapped top tie, passing its id and tieCode.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nordafen.bean.TieBean;
import com.nordafen.util.AppUtils;

class TopTieItemClickListener implements AdapterView.OnItemClickListener {

    final TieActivity activity;

    TopTieItemClickListener(TieActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The top-tie list has no leading rows, so position indexes otherItems directly, unlike
        // the offsets of 3 and 1 in the other tie lists.
        TieBean tie = (TieBean) activity.otherItems.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("id", tie.getId());
        bundle.putString("code", activity.tieCode);
        AppUtils.startActivityWithBundle(activity.context,
                TieDetailActivity.class, bundle);
    }
}
