/*
 * Keeps the transfer detail screen in step with broadcasts. After an edit it reloads both the
 * detail and comment page 0, after a new comment only the comments, and on the confirm action it
 * closes the activity. Reloads are skipped while transferId is blank.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nordafen.util.StringUtils;

class ZhuanRanReceiver extends BroadcastReceiver {

	final ZhuanRanDetailActivity activity;

	ZhuanRanReceiver(ZhuanRanDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("www.nordafen.editzhuanr".equals(intent.getAction())) {
			if (!StringUtils.isBlank(activity.transferId)) {
				activity.loadTransferDetail(activity.transferId);
				activity.loadComments(activity.transferId, 0);
			}
		}else if ("www.nordafen.addComment".equals(intent.getAction())) {
			if (!StringUtils.isBlank(activity.transferId)) {
				activity.loadComments(activity.transferId, 0);
			}
		}else if ("www.nordafen.conform".equals(intent.getAction())) {
			activity.finish();
		}
	}

}
