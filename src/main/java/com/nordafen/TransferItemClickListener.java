package com.nordafen;

import android.view.View;
import android.widget.AdapterView;

/**
 * Picks a level from the list and re-renders the picture grid for it.
 */
class TransferItemClickListener implements AdapterView.OnItemClickListener {
	final UpdateTransferActivity activity;

	TransferItemClickListener(UpdateTransferActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View v, int index, long id) {
		if (activity.picAdapter != null) {
			// Stores the position as a string, e.g. index 2 becomes "2".
			activity.discussPrice = String.valueOf(index);
			activity.picAdapter.setPathsAndSelection(activity.picPaths, index);
		}
	}
}
