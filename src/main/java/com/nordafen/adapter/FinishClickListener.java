/*
 * Closes the activity hosting the photo pager when a full image is tapped; the pager's context
 * must be an Activity.
 */
package com.nordafen.adapter;

import android.app.Activity;
import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final PhotoPagerAdapter owner;
	FinishClickListener(PhotoPagerAdapter owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		((Activity)owner.context).finish();
	}
}
