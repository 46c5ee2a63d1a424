/*
 * Click handler that starts MyRemindActivity from the NewMainActivity's context, passing a null
 * bundle, so no extras go with it.
 */
package com.nordafen;

import android.view.View;

import com.nordafen.util.AppUtils;

/**
 * 消息页的"提醒"入口，打开我的提醒
 */
class NotifyClickListener implements View.OnClickListener {
	final NewMainActivity activity;

	NotifyClickListener(NewMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppUtils.startActivityWithBundle(activity.context, MyRemindActivity.class, null);
	}
}
