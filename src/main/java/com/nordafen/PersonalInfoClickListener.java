/*
 * Opens PersonalInfoActivity from MyShowActivity when the bound view is clicked, passing a null
 * bundle.
 */
package com.nordafen;

import android.view.View;

import com.nordafen.util.AppUtils;

class PersonalInfoClickListener implements View.OnClickListener {
	final MyShowActivity activity;

	PersonalInfoClickListener(MyShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppUtils.startActivityWithBundle(activity.context, PersonalInfoActivity.class, null);
	}

}
