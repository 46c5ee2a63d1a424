/*
 * Confirm callback that dials the stored donation site's telephone number, using the context of
 * the adapter reached through its owning listener.
 */
package com.nordafen.adapter;

import com.nordafen.bean.DonationSite;
import com.nordafen.util.AppUtils;
import com.nordafen.view.OnConfirmListener;

class DialPhoneConfirm implements OnConfirmListener {
	
	final DonationCallListener owner;
	private final DonationSite site;
	
	DialPhoneConfirm(DonationCallListener owner, DonationSite site) {
		this.owner = owner;
		this.site = site;
	}

	@Override
	public void onConfirm() {
		AppUtils.callPhone(owner.adapter.context, site.getTel());
	}

}
