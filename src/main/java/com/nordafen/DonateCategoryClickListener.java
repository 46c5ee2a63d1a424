/*
 * Opens HeartDonateActivity with the project name passed under "title"; the name is fixed when the
 * listener is built, so each entry on the main screen carries its own instance.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;

import com.nordafen.util.AppUtils;

/**
 * 公益首页第1个项目入口（funtion 为 "1"）：爱心捐赠，项目名作为标题传过去
 */
class DonateCategoryClickListener implements View.OnClickListener {
	final NewMainActivity activity;
	private final String projectName;

	DonateCategoryClickListener(NewMainActivity activity, String projectName) {
		this.activity = activity;
		this.projectName = projectName;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("title", projectName);
		AppUtils.startActivityWithBundle(activity.context, HeartDonateActivity.class, bundle);
	}
}
