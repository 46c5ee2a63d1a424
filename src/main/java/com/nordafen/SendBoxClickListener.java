/*
 * Starts CommentActivity through AppUtils from the NewMainActivity's context, passing null as the
 * bundle, so the click carries no data.
 */
package com.nordafen;

import android.view.View;

import com.nordafen.util.AppUtils;

/**
 * 消息页的评论入口（红点数字为未读评论数），打开与我相关的评论
 */
class SendBoxClickListener implements View.OnClickListener {
	final NewMainActivity activity;

	SendBoxClickListener(NewMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppUtils.startActivityWithBundle(activity.context, CommentActivity.class, null);
	}
}
