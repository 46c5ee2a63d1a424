/*
 * Starts ShowActivity on click with a null bundle, as a plain launch with no result expected.
 */
package com.nordafen;

import android.view.View;

import com.nordafen.util.AppUtils;

class OpenShowListener implements View.OnClickListener {
	final NewMainActivity activity;
	OpenShowListener(NewMainActivity activity) {
			this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		AppUtils.startActivityWithBundle(activity.context, ShowActivity.class, null);	
	}
}
