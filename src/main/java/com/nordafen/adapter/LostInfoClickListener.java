/*
 * Opens LostInfoActivity with no extras. PublicInfoAdapter attaches it to type 2 rows, and the
 * clicked view is not read.
 */
package com.nordafen.adapter;

import android.view.View;

import com.nordafen.LostInfoActivity;
import com.nordafen.util.AppUtils;

class LostInfoClickListener implements View.OnClickListener {
	final PublicInfoAdapter adapter;

	LostInfoClickListener(PublicInfoAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		AppUtils.startActivityWithBundle(adapter.context, LostInfoActivity.class, null);
	}
}
