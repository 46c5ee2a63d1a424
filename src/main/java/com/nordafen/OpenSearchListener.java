/*
 * Opens SeachActivity with no extras on click; the main screen is not changed and expects no
 * result.
 */
package com.nordafen;

import android.view.View;

import com.nordafen.util.AppUtils;

class OpenSearchListener implements View.OnClickListener {
	 final NewMainActivity activity;
	 OpenSearchListener(NewMainActivity activity) {
	  this.activity = activity;
	 }
	 @Override
	 public void onClick(View v) {
		  AppUtils.startActivityWithBundle(activity.context, SeachActivity.class, null);
	 }
}
