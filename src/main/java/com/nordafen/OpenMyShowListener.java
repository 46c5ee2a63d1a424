/*
 * Starts MyShowActivity with no extras when clicked, leaving the main screen's state untouched.
 */
package com.nordafen;

import android.view.View;

import com.nordafen.util.AppUtils;

class OpenMyShowListener implements View.OnClickListener {
	final NewMainActivity activity;
	OpenMyShowListener(NewMainActivity activity) {
				this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		AppUtils.startActivityWithBundle(activity.context, MyShowActivity.class, null);
	}
}
