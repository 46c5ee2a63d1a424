/*
 * On click, sends a cancel request for the current transfer to the return's seller, with an empty
 * string as the third argument.
 */
package com.nordafen;

import android.view.View;

class ChatClickListener implements View.OnClickListener {

	final DiscussReturnGoodsActivity activity;

	ChatClickListener(DiscussReturnGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.sendBuyerCancelRequest(activity.transferId,
				activity.returnInfo.getSeller(), "");
	}

}
