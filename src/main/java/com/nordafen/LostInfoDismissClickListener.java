/*
 * Click listener that only closes the activity's option dialog.
 */
package com.nordafen;

import android.view.View;

class LostInfoDismissClickListener implements View.OnClickListener {

	final LostInfoDetailActivity activity;

	LostInfoDismissClickListener(LostInfoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.optionDialog.dismiss();
	}

}
