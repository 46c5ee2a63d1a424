/*
 * Click handler that opens LostInfoDetailActivity for the current map record, passing cityName
 * (which the map callbacks set to the record id) under "id".
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;

import com.nordafen.util.AppUtils;

class LostInfoOpenDetailListener implements View.OnClickListener {

	final LostInfoActivity activity;

	LostInfoOpenDetailListener(LostInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putString("id", activity.cityName);
		AppUtils.startActivityWithBundle(activity.context, LostInfoDetailActivity.class, bundle);
	}
}
