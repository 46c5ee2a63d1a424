/*
 * Reloads both comment lists of CommentActivity from page 1 without a loading dialog whenever a
 * comment is reported deleted or added.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 自定义广播接收器
 * 
 */
class CommentBroadcastReceiver extends BroadcastReceiver {
	final CommentActivity activity;
	CommentBroadcastReceiver(CommentActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		// Both actions lead to the same two calls. Reloading from page 1 makes the callbacks
		// replace their lists, so pages that were loaded before are dropped.
		if("www.nordafen.deteleComment".equals(intent.getAction())) {
			activity.loadShowComments(1, false);
			activity.loadComments(1, false);
		} else if("www.nordafen.addComment".equals(intent.getAction())) {
			activity.loadShowComments(1, false);
			activity.loadComments(1, false);
		}
	}
}
