/*
 * Shows a toast for result codes carried in a message's arg1 field, not its what field. Codes 1, 2
 * and 3 each show a toast built from literals, and any other code is ignored.
 */
package com.nordafen;

import android.os.Handler;
import android.os.Message;

import com.nordafen.util.AppUtils;

class LostInfoResultHandler extends Handler {

	final LostInfoDetailActivity activity;

	LostInfoResultHandler(LostInfoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Dispatch reads arg1, so a sender must set it; a message that sets only what falls
		// through to default.
		switch (msg.arg1) {
		case 1:
			String info = "" + "";
			AppUtils.showToast(activity.context, info);
			break;
		case 2:
			info = "" + "";
			AppUtils.showToast(activity.context, info);
			break;
		case 3:
			info = "" + "";
			AppUtils.showToast(activity.context, info);
			break;

		default:
			break;
		}
	}
}
