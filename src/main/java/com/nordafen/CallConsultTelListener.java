/*
 * Click handler that dials the consult phone number of the app's current user, which is looked up
 * again on every click.
 */
package com.nordafen;

import android.view.View;

import com.nordafen.util.AppUtils;

class CallConsultTelListener implements View.OnClickListener {

	final LostInfoActivity activity;

	CallConsultTelListener(LostInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppUtils.dialPhone(activity.context, activity.app.getCurrentUser().getConsultTel());
	}
}
