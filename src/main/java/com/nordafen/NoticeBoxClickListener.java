/*
 * Click handler that starts MessageInfoActivity from the NewMainActivity's context, passing a null
 * bundle, so no extras go with it.
 */
package com.nordafen;

import android.view.View;

import com.nordafen.util.AppUtils;

/**
 * 消息页的交易消息入口（未读出价的红点），打开交易消息
 */
class NoticeBoxClickListener implements View.OnClickListener {
	final NewMainActivity activity;

	NoticeBoxClickListener(NewMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppUtils.startActivityWithBundle(activity.context, MessageInfoActivity.class, null);
	}
}
