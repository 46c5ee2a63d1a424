/*
 * Click listener that opens a QQ chat with the consult QQ value of the app's current user, reading
 * that user at click time.
 */
package com.nordafen;

import android.view.View;

import com.nordafen.util.AppUtils;

class LostInfoQqClickListener implements View.OnClickListener {

	final LostInfoDetailActivity activity;

	LostInfoQqClickListener(LostInfoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppUtils.openQqChat(activity.context, activity.app.getCurrentUser()
				.getConsultQQ());
	}

}
