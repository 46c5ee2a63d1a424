/*
 * Switches the charity list between two status tabs. Each tab sets statusFlag to "1" or "2",
 * empties the shown list, swaps the tab background and requests page 1 for that status.
 */
package com.nordafen;

import android.annotation.SuppressLint;
import android.widget.RadioGroup;

class MyCharityCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

	final MyCharityActivity activity;

	MyCharityCheckedChangeListener(MyCharityActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.submit_btn:
			activity.statusFlag = "1";
			if (activity.activities != null
					&& activity.activities.size() != 0) {
				// removeAll with the list itself clears it in place. The adapter is handed the
				// same list, so it shows nothing until the new page arrives.
				activity.activities.removeAll(activity.activities);
				activity.adapter.setActivities(activity.activities);
			}
			activity.tabGroup
					.setBackgroundResource(R.drawable.my_charity_tab_bg_l);
			activity.loadMyActivities(activity.statusFlag,
					false, 1);
			break;
		case R.id.release_btn:
			activity.statusFlag = "2";
			if (activity.activities != null
					&& activity.activities.size() != 0) {
				activity.activities.removeAll(activity.activities);
				activity.adapter.setActivities(activity.activities);
			}
			activity.tabGroup
					.setBackgroundResource(R.drawable.my_charity_tab_bg_r);
			// The first switch to tab "2" sets loaded and loads with refresh true, so the loading
			// indicator shows. Later switches reload silently.
			if (activity.loaded) {
				activity.loadMyActivities(activity.statusFlag,
						false, 1);
			} else {
				activity.loaded = true;
				activity.loadMyActivities(activity.statusFlag,
						true, 1);
			}
			break;

		default:
			break;
		}
	}

}
