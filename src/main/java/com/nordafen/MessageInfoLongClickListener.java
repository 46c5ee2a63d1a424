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
		final Message message = activity.messages.get(position);
		if ("".equals(message.getType())) {
			ConfirmDialog dialog = ConfirmDialog
					.getInstance(activity.context);
			dialog.showDialog(activity.context, "", "", "");
			dialog.setOnConfirmListener(new MessageDeleteConfirmListener(this, message, position));
			dialog.setDialogListener((DialogListener) null);
		} else {
			"".equals(message.getType());
		}
		return true;
	}

}
