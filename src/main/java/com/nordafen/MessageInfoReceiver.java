/*
 * Reloads the message list without the loading indicator whenever one of four actions arrives:
 * discuss, findChats, deleteChat or findTradeChatsInfoByPid. Every other action is ignored.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MessageInfoReceiver extends BroadcastReceiver {

	final MessageInfoActivity activity;

	MessageInfoReceiver(MessageInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// getAction can return null; putting the literal first keeps that case from throwing.
		if ("www.nordafen.discuss".equals(intent.getAction())) {
			activity.loadMessages(false);
		} else if ("www.nordafen.findChats".equals(intent
				.getAction())) {
			activity.loadMessages(false);
		} else if ("www.delete.deleteChat".equals(intent
				.getAction())) {
			activity.loadMessages(false);
		} else if ("www.nordafen.findTradeChatsInfoByPid".equals(intent
				.getAction())) {
			activity.loadMessages(false);
		}
	}

}
