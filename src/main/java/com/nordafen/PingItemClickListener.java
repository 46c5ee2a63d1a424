/*
 * Records the tapped repeat option on PingLvActivity and, when its adapter exists, moves the
 * highlight to that row. The screen stays open.
 */
package com.nordafen;

import android.view.View;
import android.widget.AdapterView;

class PingItemClickListener implements AdapterView.OnItemClickListener {

	final PingLvActivity activity;

	PingItemClickListener(PingLvActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 动态显示此次选择结果
		activity.repeatType = activity.repeatOptions[position];

		if (activity.repeatAdapter != null) {
			activity.repeatAdapter.setSelectedIndex(position);
		}
	}
}
