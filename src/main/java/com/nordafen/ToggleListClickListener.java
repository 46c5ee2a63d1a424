/*
 * Click handler that toggles the map result list. While hasMore is true it shows the list with
 * freshly built filter items and a blue icon; otherwise it hides the list with a grey icon, and
 * each click flips hasMore.
 */
package com.nordafen;

import android.view.View;
import android.widget.SimpleAdapter;

class ToggleListClickListener implements View.OnClickListener {

	final VolunteerActivity activity;

	ToggleListClickListener(VolunteerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View pView) {
		
		// The adapter is built on every click, including clicks that hide the list.
		SimpleAdapter adapter = new SimpleAdapter(activity.context,
				activity.buildFilterItems(), R.layout.address_list_item,
				new String[] { "content" },
				new int[] { R.id.txtAddress });

		if (activity.hasMore) {
			activity.mapResultList.setVisibility(View.VISIBLE);
			activity.mapResultList.setAdapter(adapter);
			activity.listLocateIcon.setImageResource(R.drawable.locate_blue);
			activity.hasMore = false;
		} else {
			activity.mapResultList.setVisibility(View.GONE);
			activity.listLocateIcon.setImageResource(R.drawable.locate_grey);
			activity.hasMore = true;
		}
	}
}
