/*
 * Runs when the user confirms deleting a trade message, asking the activity to delete that chat by
 * the message's pid and the list index captured at long-click time.
 */
package com.nordafen;

import com.nordafen.bean.TradeInfo;
import com.nordafen.view.OnConfirmListener;

/** 确认删除的监听器 */
class TradeMessageDeleteConfirmListener implements OnConfirmListener {

	final TradeMessageItemLongClickListener owner;

	private final TradeInfo info;

	private final int position;

	TradeMessageDeleteConfirmListener(TradeMessageItemLongClickListener owner, TradeInfo info, int position) {
		this.owner = owner;
		this.info = info;
		this.position = position;
	}

	@Override
	public void onConfirm() {
		owner.activity.deleteTradeChat(info.getPid(), position);
	}
}
