/*
 * Handles the detail screen's popup menu. Row 0 opens FirstAddLostInfoActivity for the current
 * lostId and row 1 shares the record, and each acts only after lostInfo is set.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nordafen.util.AppUtils;

class LostInfoDetailMenuItemClickListener implements AdapterView.OnItemClickListener {

	final LostInfoDetailActivity activity;

	LostInfoDetailMenuItemClickListener(LostInfoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int i, long l) {
		switch (i) {
		case 0:
			if (activity.lostInfo != null) {
				Bundle bundle = new Bundle();
				bundle.putString("id", activity.lostId);
				AppUtils.startActivityWithBundle(activity.context,
						FirstAddLostInfoActivity.class, bundle);
				break;
			}
			// 详情未加载时保留菜单
			return;
		case 1:
			if (activity.lostInfo != null) {
				activity.shareLostInfo();
				break;
			}
			return;
		default:
			break;
		}
		// Other positions skip the switch cases and end up here too, where they just close the
		// menu.
		if (activity.popupMenu != null) {
			activity.popupMenu.dismiss();
		}
	}
}
