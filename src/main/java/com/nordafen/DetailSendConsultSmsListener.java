/*
 * Click handler for the detail screen that opens an SMS to the current user's SMS consult number,
 * which comes from a different getter than the dial number.
 */
package com.nordafen;

import android.view.View;

import com.nordafen.util.AppUtils;

class DetailSendConsultSmsListener implements View.OnClickListener {

	final LostInfoDetailActivity activity;

	DetailSendConsultSmsListener(LostInfoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppUtils.sendSms(activity.context, activity.app.getCurrentUser().getConsultTelForSmallMsg());
	}

}
