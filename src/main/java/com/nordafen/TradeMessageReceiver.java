/*
 * Reloads the trade message list, without a loading indicator, when either the discussion
 * broadcast or the per-pid chat broadcast arrives; other actions are ignored.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** 广播消息接收器 */
class TradeMessageReceiver extends BroadcastReceiver {

	final TradeMessageActivity activity;

	TradeMessageReceiver(TradeMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context c, Intent intent) {
		if ("www.nordafen.discuss".equals(intent.getAction())) {
			activity.loadReturnGoods(false);
		}
		if ("www.nordafen.findTradeChatsInfoByPid".equals(intent.getAction())) {
			activity.loadReturnGoods(false);
		}
	}
}
