/*
 * Applies a radius filter chosen from the volunteer type list. It resets paging and clears the map
 * markers, then reloads page 1 with the new radius.
 */
package com.nordafen;

import android.view.View;
import android.widget.AdapterView;

class VolunteerTypeClickListener implements AdapterView.OnItemClickListener {

	final VolunteerActivity activity;

	VolunteerTypeClickListener(VolunteerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		// Paging state is reset before the reload so that the reload starts from page 1 on a
		// cleared map.
		activity.loading = false;
		activity.listPage = 1;
		activity.aMap.clear();
		switch (index) {
		case 0:
			// Items 0 to 2 set the fixed radius strings "1", "3" and "5", and item 3 takes
			// location[3] instead. Each case then reloads, hides the map result list and resets
			// the locate icon; any other index only gets the reset.
			activity.radius = "1";
			activity.loadVolunteers(activity.location[1], activity.location[0], activity.radius, true, 1);
			activity.mapResultList.setVisibility(View.GONE);
			activity.listLocateIcon.setImageResource(R.drawable.point_green);
			break;
		case 1:
			activity.radius = "3";
			activity.loadVolunteers(activity.location[1], activity.location[0], activity.radius, true, 1);
			activity.mapResultList.setVisibility(View.GONE);
			activity.listLocateIcon.setImageResource(R.drawable.point_green);
			break;
		case 2:
			activity.radius = "5";
			activity.loadVolunteers(activity.location[1], activity.location[0], activity.radius, true, 1);
			activity.mapResultList.setVisibility(View.GONE);
			activity.listLocateIcon.setImageResource(R.drawable.point_green);
			break;
		case 3:
			activity.radius = activity.location[3];
			activity.loadVolunteers(activity.location[1], activity.location[0], activity.radius, true, 1);
			activity.mapResultList.setVisibility(View.GONE);
			activity.listLocateIcon.setImageResource(R.drawable.point_green);
			break;
		default:
			break;
		}
	}
}
