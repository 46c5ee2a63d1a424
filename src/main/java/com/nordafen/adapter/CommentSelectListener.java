/*
 * Records the row's comment as the adapter's selected reply, then sends a broadcast. The field is
 * set first, so it is already in place when the broadcast goes out.
 */
package com.nordafen.adapter;

import android.content.Intent;
import android.view.View;

import com.nordafen.R;
import com.nordafen.bean.TieCommonBean;

class CommentSelectListener implements View.OnClickListener {
	final TieAdapter adapter;
	CommentSelectListener(TieAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public void onClick(View v) {
		adapter.selectedBean = (TieCommonBean) v.getTag(R.id.tag_comm_bean);
		adapter.context.sendBroadcast(new Intent("www.nordafen.commTie"));
	}
}
