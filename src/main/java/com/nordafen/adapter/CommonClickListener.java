/*
 * Opens CommonActivity with no extras. PublicInfoAdapter attaches it to type 3 rows, and the
 * clicked view itself is not read.
 */
package com.nordafen.adapter;

import android.view.View;

import com.nordafen.CommonActivity;
import com.nordafen.util.AppUtils;

class CommonClickListener implements View.OnClickListener {
	final PublicInfoAdapter adapter;

	CommonClickListener(PublicInfoAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		AppUtils.startActivityWithBundle(adapter.context, CommonActivity.class, null);
	}
}
