package com.nordafen;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Marks the tapped photo in the picture grid and opens it in ShowImageActivity, where it can be deleted.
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
		Intent intent = new Intent(activity.context, ShowImageActivity.class);
		intent.putExtra("pathArray", (String[]) activity.picPaths.toArray(new String[0]));
		intent.putExtra("whichImage", index);
		intent.putExtra("picType", "1");
		activity.startActivity(intent);
	}
}
