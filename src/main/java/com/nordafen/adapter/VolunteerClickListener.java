/*
 * Opens MoreVolunteerActivity with no extras. PublicInfoAdapter attaches it to type 4 rows, and
 * the clicked view is not read.
 */
package com.nordafen.adapter;

import android.view.View;

import com.nordafen.MoreVolunteerActivity;
import com.nordafen.util.AppUtils;

class VolunteerClickListener implements View.OnClickListener {
	final PublicInfoAdapter adapter;

	VolunteerClickListener(PublicInfoAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		AppUtils.startActivityWithBundle(adapter.context, MoreVolunteerActivity.class, null);
	}
}
