/*
 * One click handler serves every DonationSiteAdapter icon. It reads the DonationSite stored under
 * tag_first, shows a confirm dialog asking whether to call, and leaves the dialling to
 * DialPhoneConfirm.
 */
package com.nordafen.adapter;

import android.view.View;

import com.nordafen.R;
import com.nordafen.bean.DonationSite;
import com.nordafen.view.ConfirmDialog;

class DonationCallListener implements View.OnClickListener {
	
	final DonationSiteAdapter adapter;

	DonationCallListener(DonationSiteAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		DonationSite site = (DonationSite) v.getTag(R.id.tag_first);
		ConfirmDialog dialog = ConfirmDialog.create(adapter.context);
		dialog.show(adapter.context, "确定拨打电话吗", "取消", "确定");
		dialog.setOnConfirmListener(new DialPhoneConfirm(this, site));
		dialog.setDialogListener(null);
	}

}
