/*
 * Opens MyCommonActivity with no extras when the attached view is clicked, using the main
 * activity's context.
 */
package com.nordafen;

import android.view.View;

import com.nordafen.util.AppUtils;

class CommonClickListener implements View.OnClickListener {

	final NewMainActivity activity;

	public CommonClickListener(NewMainActivity activity2) {
		activity = activity2;
	}

	@Override
	public void onClick(View v) {
		AppUtils.startActivityWithBundle(activity.context, MyCommonActivity.class, null);
	}
}
