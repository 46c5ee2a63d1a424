/*
 * Opens MyRemindActivity with no extras when the attached view on NewMainActivity is clicked.
 */
package com.nordafen;

import android.view.View;

import com.nordafen.util.AppUtils;

class RemindClickListener implements View.OnClickListener {

	final NewMainActivity activity;

	public RemindClickListener(NewMainActivity activity2) {
		activity = activity2;
	}

	@Override
	public void onClick(View v) {
		// 我的消息
		AppUtils.startActivityWithBundle(activity.context, MyRemindActivity.class, null);
	}
}
