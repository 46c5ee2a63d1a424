/*
 * Click handler that starts PersonalInfoActivity from the NewMainActivity's context, passing a
 * null bundle, so no extras go with it.
 */
package com.nordafen;

import android.view.View;

import com.nordafen.util.AppUtils;

/**
 * "我"页的头像栏，打开个人信息
 */
class PersonalInfoClickListener2 implements View.OnClickListener {
	final NewMainActivity activity;

	PersonalInfoClickListener2(NewMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppUtils.startActivityWithBundle(activity.context, PersonalInfoActivity.class, null);
	}
}
