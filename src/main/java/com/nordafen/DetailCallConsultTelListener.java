/*
 * Click handler for the lost-info detail screen that dials the current user's consult phone
 * number, looked up on every click.
 */
package com.nordafen;

import android.view.View;

import com.nordafen.util.AppUtils;

class DetailCallConsultTelListener implements View.OnClickListener {

	final LostInfoDetailActivity activity;

	DetailCallConsultTelListener(LostInfoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppUtils.dialPhone(activity.context, activity.app.getCurrentUser().getConsultTel());
	}
}
