/*
 * Handles the sort-order popup of the list page. Row 0 sets filterType "0" with the ascending
 * arrow and row 1 sets "1" with the descending arrow. Each choice reloads from page 1 without a
 * dialog.
 */
package com.nordafen;

import android.view.View;
import android.widget.AdapterView;

class LostInfoFilterItemClickListener implements AdapterView.OnItemClickListener {

	final LostInfoActivity activity;

	LostInfoFilterItemClickListener(LostInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int i, long l) {
		switch (i) {
		case 0:
			activity.filterType = "0";
			activity.filterArrow.setImageResource(R.drawable.ic_filter_asc);
			activity.loadLostInfoByAge(activity.filterType, 1, false);
			break;
		case 1:
			activity.filterType = "1";
			activity.filterArrow.setImageResource(R.drawable.ic_filter_desc);
			activity.loadLostInfoByAge(activity.filterType, 1, false);
			break;
		default:
			break;
		}
		// The popup is closed for every position, including ones outside the two choices.
		if (activity.filterPopup != null) {
			activity.filterPopup.dismiss();
		}
	}

}
