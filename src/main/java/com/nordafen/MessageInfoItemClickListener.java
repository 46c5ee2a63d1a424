/*
 * Opens a detail screen for a tapped message and passes the whole Message, serialized under "msg".
 * Type "1" goes to InfoDetailActivity, type "2" goes to TradeMessageActivity, and any other type
 * opens nothing.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nordafen.bean.Message;
import com.nordafen.util.AppUtils;

class MessageInfoItemClickListener implements AdapterView.OnItemClickListener {

	final MessageInfoActivity activity;

	MessageInfoItemClickListener(MessageInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// position 0 is the list header
		int position = pos - 1;
		Message message = (Message) activity.messages.get(position);
		Bundle bundle = new Bundle();
		bundle.putSerializable("msg", message);
		// Types are compared literal-first, so a null type matches neither branch instead of
		// throwing.
		if ("1".equals(message.getType())) {
			AppUtils.startActivityWithBundle(activity.context,
					InfoDetailActivity.class, bundle);
		} else if ("2".equals(message.getType())) {
			AppUtils.startActivityWithBundle(activity.context,
					TradeMessageActivity.class, bundle);
		}
	}

}
