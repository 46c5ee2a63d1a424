/*
 * Opens MyStoreActivity with no extras when the attached view on NewMainActivity is clicked.
 */
package com.nordafen;

import android.view.View;

import com.nordafen.util.AppUtils;

class StoreClickListener implements View.OnClickListener {

	final NewMainActivity activity;

	public StoreClickListener(NewMainActivity activity2) {
		activity = activity2;
	}

	@Override
	public void onClick(View v) {
		// 我的关注
		AppUtils.startActivityWithBundle(activity.context, MyStoreActivity.class, null);
	}
}
