/*
 * Starts ZanActivity through AppUtils from the NewMainActivity's context, passing null as the
 * bundle, so every click opens it alike.
 */
package com.nordafen;

import android.view.View;

import com.nordafen.util.AppUtils;

/**
 * 消息页的赞入口（未读赞的红点），打开与我相关的赞
 */
class RevBoxClickListener implements View.OnClickListener {
	final NewMainActivity activity;

	RevBoxClickListener(NewMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppUtils.startActivityWithBundle(activity.context, ZanActivity.class, null);
	}
}
