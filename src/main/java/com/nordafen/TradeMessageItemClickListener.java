/*
 * Opens the return-goods discussion for a tapped trade message, passing its pid, transferId and
 * rgid.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nordafen.bean.TradeInfo;
import com.nordafen.util.AppUtils;

/** 列表点击事件 */
class TradeMessageItemClickListener implements AdapterView.OnItemClickListener {

	final TradeMessageActivity activity;

	TradeMessageItemClickListener(TradeMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// List positions run one ahead of messages indexes, so position 1 reads messages[0]; this
		// is the same shift TradeMessageItemLongClickListener applies.
		TradeInfo message = (TradeInfo) activity.messages.get(position - 1);
		Bundle b = new Bundle();
		b.putString("pid", message.getPid());
		b.putString("transferId", message.getTransferId());
		b.putString("rgid", message.getRgid());
		AppUtils.startActivityWithBundle(activity.context, DiscussReturnGoodsActivity.class, b);
	}
}
