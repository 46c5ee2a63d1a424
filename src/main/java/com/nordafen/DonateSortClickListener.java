/*
 * Handles a pick in the site distance list by resetting the site map state and reloading the first
 * page of donation sites with the chosen radius and the loading dialog.
 */
package com.nordafen;

import android.view.View;
import android.widget.AdapterView;

import com.nordafen.bean.DonationSite;

import java.util.ArrayList;

/**
 * 捐助点距离筛选变换点击事件处理
 */
class DonateSortClickListener implements AdapterView.OnItemClickListener {
	final HeartDonateActivity activity;

	DonateSortClickListener(HeartDonateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position,
			long arg3) {
		// Resets before reloading: the loading flag, the page counter back to 1, the markers, the
		// list view and the collected sites.
		activity.loadingSites = false;
		activity.pageSizeUnused = 1;
		activity.secondMap.clear();
		activity.listViewTwo.setVisibility(View.GONE);
		activity.locateImageTwo.setImageResource(R.drawable.refresh_open);
		activity.sitesList = new ArrayList<DonationSite>();
		// Positions 0 to 2 set the radius to "1", "3" and "5", and position 3 uses coordinates[3];
		// any other position keeps the old radius.
		switch (position) {
		case 0:
			activity.radiusText = "1";
			break;
		case 1:
			activity.radiusText = "3";
			break;
		case 2:
			activity.radiusText = "5";
			break;
		case 3:
			activity.radiusText = activity.coordinates[3];
			break;
		}
		activity.loadDonateSites(activity.coordinates[1], activity.coordinates[0], 
				activity.radiusText, true, 1);
	}
}
