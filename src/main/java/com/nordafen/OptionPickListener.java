/*
 * Handles a choice in the sex-selection dialog of PersonalInfoActivity. The dialog closes, and the
 * option at the tapped index is passed with the current user's id to the activity's updateSex.
 */
package com.nordafen;

import android.content.DialogInterface;

class OptionPickListener implements DialogInterface.OnClickListener {

	final PersonalInfoActivity activity;
	private final String[] options;

	OptionPickListener(PersonalInfoActivity activity, String[] options) {
		super();
		this.activity = activity;
		this.options = options;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		String sex = options[which];
		activity.updateSex(activity.app.getCurrentUser().getUserId(), sex);
	}
}
