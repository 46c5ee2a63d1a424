/*
 * Marks the tapped picture in PublishInfoActivity's grid as current, storing its position as a
 * string and handing the path list and the selection to the adapter. Taps before the adapter
 * exists are ignored.
 */
package com.nordafen;

import android.view.View;
import android.widget.AdapterView;

class PublishPickItemListener implements AdapterView.OnItemClickListener {

	final PublishInfoActivity activity;

	PublishPickItemListener(PublishInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.picAdapter != null) {
			activity.currentPicIndex = String.valueOf(position);
			activity.picAdapter.setPathsAndSelection(activity.picPaths, position);
		}
	}
}
