/*
 * Opens MoreDonateActivity with no extras. PublicInfoAdapter attaches it to type 1 rows, and the
 * clicked view itself is not read.
 */
package com.nordafen.adapter;

import android.view.View;

import com.nordafen.MoreDonateActivity;
import com.nordafen.util.AppUtils;

class DonateClickListener implements View.OnClickListener {
	final PublicInfoAdapter adapter;

	DonateClickListener(PublicInfoAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		//爱心捐赠，跳转到捐赠列表
		AppUtils.startActivityWithBundle(adapter.context, MoreDonateActivity.class, null);
	}
}
