package com.nordafen;

import android.view.View;

/**
 * Opens the share dialog of the transfer once its detail has loaded.
 */
class ZhuanRanShareClickListener implements View.OnClickListener {

	final ZhuanRanDetailActivity activity;

	ZhuanRanShareClickListener(ZhuanRanDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Taps before the detail has loaded are ignored.
		if (activity.transferDetail != null) {
			activity.showShareDialog();
		}
	}

}
