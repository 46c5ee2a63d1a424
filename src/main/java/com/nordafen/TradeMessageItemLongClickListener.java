/*
 * On a long press of a trade message, asks for confirmation and hands the message and its index to
 * TradeMessageDeleteConfirmListener.
 */
package com.nordafen;

import android.view.View;
import android.widget.AdapterView;

import com.nordafen.bean.TradeInfo;
import com.nordafen.view.ConfirmDialog;

/** 列表长按事件 */
class TradeMessageItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final TradeMessageActivity activity;

	TradeMessageItemLongClickListener(TradeMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Shifts the list position to a messages index, e.g. position 3 becomes messages[2];
		// position 0 becomes -1 and is rejected below.
		position = position - 1;
		if (position < 0 || position >= activity.messages.size()) {
			return false;
		}
		final TradeInfo message = (TradeInfo) activity.messages.get(position);
		final int currPosition = position;
		ConfirmDialog dialog = ConfirmDialog.create(activity.context);
		dialog.show(activity.context, "确定要删除该消息吗？", "取消", "确定");
		dialog.setOnConfirmListener(new TradeMessageDeleteConfirmListener(this, message, currPosition));
		dialog.setDialogListener(null);
		// Returning true consumes the long press, so the item click does not also open the chat.
		return true;
	}
}
