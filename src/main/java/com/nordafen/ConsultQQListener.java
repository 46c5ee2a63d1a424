/*
 * Click handler that opens a QQ chat with the current user's consult QQ account, which is looked
 * up when the click happens.
 */
package com.nordafen;

import android.view.View;

import com.nordafen.util.AppUtils;

class ConsultQQListener implements View.OnClickListener {

	final LostInfoActivity activity;

	ConsultQQListener(LostInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppUtils.openQqChat(activity.context, activity.app.getCurrentUser().getConsultQQ());
	}

}
