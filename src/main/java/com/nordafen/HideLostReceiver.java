/*
 * Hides the lost-info entry in MyCommonActivity when the deleteLost action arrives;
 * DeleteLostInfoCallback sends that action after removing the last lost entry.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class HideLostReceiver extends BroadcastReceiver {
	final MyCommonActivity activity;

	HideLostReceiver(MyCommonActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("www.nordafen.deleteLost".equals(intent.getAction())) {
			if (intent != null) {
				activity.lostInfoEntry.setVisibility(View.GONE);
			}
		}
	}
}
