/*
 * Handles a pick in the donor distance list by resetting the donor map state on
 * HeartDonateActivity and reloading the first donor page with the chosen distance and the loading
 * dialog.
 */
package com.nordafen;

import android.view.View;
import android.widget.AdapterView;

import com.nordafen.bean.Donate;

import java.util.ArrayList;

/**
 * 捐助距离筛选变换点击事件处理
 */
class DonateFilterClickListener implements AdapterView.OnItemClickListener {
	final HeartDonateActivity activity;

	DonateFilterClickListener(HeartDonateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position,
			long arg3) {
		// Clears paging state so the reload starts at page 1 with an empty item list, an empty map
		// and the list view hidden.
		activity.loadingUsers = false;
		activity.zoomLevel = 1;
		activity.firstMap.clear();
		activity.listViewOne.setVisibility(View.GONE);
		activity.closeImageOne.setImageResource(R.drawable.refresh_open);
		activity.items = new ArrayList<Donate>();
		// Positions 0 to 2 map to "1", "3" and "5", and position 3 takes coordinates[3]; any other
		// position keeps the previous pageCountText.
		switch (position) {
		case 0:
			activity.pageCountText = "1";
			break;
		case 1:
			activity.pageCountText = "3";
			break;
		case 2:
			activity.pageCountText = "5";
			break;
		case 3:
			activity.pageCountText = activity.coordinates[3];
			break;
		}
		activity.loadDonatePage(activity.coordinates[1], activity.coordinates[0], 
				activity.pageCountText, true, 1);
	}
}
