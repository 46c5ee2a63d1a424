/*
 * Starts SettingActivity through AppUtils from the NewMainActivity's context, passing null as the
 * bundle, whichever view was clicked.
 */
package com.nordafen;

import android.view.View;

import com.nordafen.util.AppUtils;

/**
 * "我"页标题右侧按钮，打开设置
 */
class SettingClickListener implements View.OnClickListener {
	final NewMainActivity activity;

	SettingClickListener(NewMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppUtils.startActivityWithBundle(activity.context, SettingActivity.class, null);
	}
}
