/*
 * Click handler on the lost-info screen that opens an SMS to the current user's SMS consult
 * number, looked up again on every click.
 */
package com.nordafen;

import android.view.View;

import com.nordafen.util.AppUtils;

class SendConsultSmsListener implements View.OnClickListener {

	final LostInfoActivity activity;

	SendConsultSmsListener(LostInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppUtils.sendSms(activity.context, activity.app.getCurrentUser().getConsultTelForSmallMsg());
	}

}
