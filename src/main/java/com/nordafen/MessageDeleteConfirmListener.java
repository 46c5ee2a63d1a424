/*
 * Runs when the user confirms the delete dialog and asks the activity to delete the chat by the
 * message's pid. It also passes the list index chosen at long-press time.
 */
package com.nordafen;

import com.nordafen.bean.Message;
import com.nordafen.view.OnConfirmListener;

class MessageDeleteConfirmListener implements OnConfirmListener {

	final MessageInfoLongClickListener owner;
	private final Message message;
	private final int position;

	MessageDeleteConfirmListener(MessageInfoLongClickListener owner,
			Message message, int position) {
		this.owner = owner;
		this.message = message;
		this.position = position;
	}

	@Override
	public void onConfirm() {
		owner.activity.deleteChat(message.getPid(), position);
	}

}
