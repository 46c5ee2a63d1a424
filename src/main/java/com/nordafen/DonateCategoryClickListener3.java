/*
 * Click handler that starts CommonActivity from the NewMainActivity's context, passing a Bundle
 * whose only entry is the project name given at construction.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;

import com.nordafen.util.AppUtils;

/**
 * 公益首页第3个项目入口（funtion 为 "3"）：公益活动，项目名作为标题传过去
 */
class DonateCategoryClickListener3 implements View.OnClickListener {
	final NewMainActivity activity;
	private final String projectName;

	DonateCategoryClickListener3(NewMainActivity activity, String projectName) {
		this.activity = activity;
		this.projectName = projectName;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		// The name travels under "title"; no id or other value goes with it, so the name alone
		// tells the opened screen which project was tapped.
		bundle.putString("title", projectName);
		AppUtils.startActivityWithBundle(activity.context, CommonActivity.class, bundle);
	}
}
