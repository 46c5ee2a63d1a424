/*
 * Confirm listener for the volunteer success dialog; it reaches the activity through the callback
 * that created it and finishes that activity.
 */
package com.nordafen;

import com.nordafen.view.OnConfirmListener;

class AddVolunteerCloseListener implements OnConfirmListener {
	
	final AddVolunteerCallback parent;

	AddVolunteerCloseListener(AddVolunteerCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public void onConfirm() {
		parent.activity.finish();
	}
	
}
