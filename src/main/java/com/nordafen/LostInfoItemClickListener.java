/*
 * Marks the tapped photo as the main picture by storing its position as a string, e.g. "2" for the
 * third item, and updates the adapter's selection; nothing happens before the adapter exists.
 */
package com.nordafen;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击照片事件监听器
 */
class LostInfoItemClickListener implements AdapterView.OnItemClickListener {
	final FirstAddLostInfoActivity activity;

	LostInfoItemClickListener(FirstAddLostInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(activity.picAdapter != null){
			activity.mainPicFlag = String.valueOf(position);
			activity.picAdapter.setPathsAndSelection(activity.picPaths, position);
		}
	}
}
