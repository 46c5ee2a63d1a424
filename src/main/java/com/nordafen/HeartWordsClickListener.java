/*
 * Opens MyHeartWordsActivity with no extras when the attached view on NewMainActivity is clicked,
 * keeping the activity only for its context.
 */
package com.nordafen;

import android.view.View;

import com.nordafen.util.AppUtils;

class HeartWordsClickListener implements View.OnClickListener {

	final NewMainActivity activity;

	public HeartWordsClickListener(NewMainActivity activity2) {
		activity = activity2;
	}

	@Override
	public void onClick(View v) {
		// 心语记录
		AppUtils.startActivityWithBundle(activity.context, MyHeartWordsActivity.class, null);
	}
}
