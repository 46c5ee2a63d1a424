/*
 * Handles a pick from a list dialog by dismissing the dialog and writing the chosen string into
 * sexView.
 */
package com.nordafen;

import android.content.DialogInterface;

class AddVolunteerItemClickListener implements DialogInterface.OnClickListener {

	final AddVolunteerActivity activity;
	private final String[] items;
	
	AddVolunteerItemClickListener(AddVolunteerActivity activity, String[] items) {
		this.activity = activity;
		this.items = items;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// which indexes items, so the array must match the dialog's list.
		String item = items[which];
		activity.sexView.setText(item);
	}

}
