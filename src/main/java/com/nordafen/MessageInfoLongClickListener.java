/*
 * Offers deletion on a long press of a message. The index is shifted and bounds-checked, and only
 * a type "1" message gets a confirm dialog, whose confirm action is MessageDeleteConfirmListener.
 */
package com.nordafen;

import android.view.View;
import android.widget.AdapterView;

import com.nordafen.bean.Message;
import com.nordafen.view.ConfirmDialog;
import com.nordafen.view.DialogListener;

class MessageInfoLongClickListener implements AdapterView.OnItemLongClickListener {

	final MessageInfoActivity activity;

	MessageInfoLongClickListener(MessageInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int pos,
			long id) {
		// position 0 is the list header
		final int position = pos - 1;
		// Example: pressing the header gives pos 0 and position -1, so the method returns false
		// and leaves the press unconsumed.
		if (position < 0 || position >= activity.messages.size()) {
			return false;
		}
		final Message message = (Message) activity.messages.get(position);
		if ("1".equals(message.getType())) {
			ConfirmDialog dialog = ConfirmDialog
					.create(activity.context);
			dialog.show(activity.context, "确定要删除该消息吗？", "取消", "确定");
			dialog.setOnConfirmListener(new MessageDeleteConfirmListener(this, message, position));
			// No dialog listener is set; only the confirm action is wired.
			dialog.setDialogListener((DialogListener) null);
		} else {
			"".equals(message.getType());
		}
		// Every in-range item consumes the press, including types that show no dialog.
		return true;
	}

}
