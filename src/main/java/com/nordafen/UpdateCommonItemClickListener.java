/*
 * Marks the tapped picture as the main one by storing its position as a string in mainPicFlag,
 * e.g. position 2 gives "2", then redraws the grid selection.
 */
package com.nordafen;

import android.view.View;
import android.widget.AdapterView;

/** 切换主图 */
class UpdateCommonItemClickListener implements AdapterView.OnItemClickListener {

	final UpdateCommonActivity activity;

	UpdateCommonItemClickListener(UpdateCommonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Taps before the adapter exists are ignored.
		if (activity.picAdapter != null) {
			activity.mainPicFlag = String.valueOf(position);
			activity.picAdapter.setPathsAndSelection(activity.picPaths, position);
		}

	}
}
