/*
 * Toggles the add popup as a dropdown under the tapped view, creating it on first use through
 * showAddPopup.
 */
package com.nordafen;

import android.view.View;

class DropDownToggleListener implements View.OnClickListener {
	final NewMainActivity activity;
	DropDownToggleListener(NewMainActivity activity) {
				this.activity=activity;
	}
	@Override
	public void onClick(View v) {

		if (activity.addPopup == null) {
			// showAddPopup must set addPopup, because it is shown right after.
			activity.showAddPopup();
			activity.addPopup.showAsDropDown(v);
		} else {
			if (activity.addPopup.isShowing()) {
				activity.addPopup.dismiss();
			} else {
				activity.addPopup.showAsDropDown(v);
			}
		}
	}
}
