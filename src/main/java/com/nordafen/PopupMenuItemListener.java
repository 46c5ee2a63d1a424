/*
 * Handles taps in the add popup's list: row 0 opens AddArticlesActivity and row 1 opens
 * AddCategoryActivity, each dismissing the popup afterwards.
 */
package com.nordafen;

import android.view.View;
import android.widget.AdapterView;

import com.nordafen.util.AppUtils;

class PopupMenuItemListener implements AdapterView.OnItemClickListener {
	final NewMainActivity activity;
	PopupMenuItemListener(NewMainActivity activity) {
			this.activity=activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Other rows match no case, so the popup stays open and nothing starts.
		switch(position) {
		case 0 :
			AppUtils.startActivityWithBundle(activity.context, AddArticlesActivity.class, null);
			activity.addPopup.dismiss();
			break;
		case 1 :
		    AppUtils.startActivityWithBundle(activity.context, AddCategoryActivity.class, null);
		    activity.addPopup.dismiss();
		    break;
		}
	}
}
