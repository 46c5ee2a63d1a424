/*
 * Handles the apply-as-volunteer button: it warns the user that they are already a volunteer, or
 * else opens the application screen.
 */
package com.nordafen;

import android.view.View;

import com.nordafen.util.AppUtils;

class AddVolunteerClickListener implements View.OnClickListener {
	final VolunteerActivity activity;

	AddVolunteerClickListener(VolunteerActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// Taps are ignored until the volunteer record has loaded.
		if (activity.volunList == null) {
			return;
		}
		if (activity.volunList.getIsVolunteer()) {
			AppUtils.showToast(activity.context, "您已是志愿者，不能再申请");
		} else {
			AppUtils.startActivityWithBundle(activity.context, AddVolunteerActivity.class, null);
		}
	}
}
