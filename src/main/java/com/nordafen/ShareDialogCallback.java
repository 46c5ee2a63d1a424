package com.nordafen;

import com.nordafen.util.AppUtils;
import com.nordafen.view.OnConfirmListener;

/**
 * On confirm, dials activity.userCount through the click listener's activity;
 * DonationSiteListCallBack fills that value with the first site's phone number.
 */
class ShareDialogCallback implements OnConfirmListener{
	
	final ShareClickListener listener;
	
	ShareDialogCallback(ShareClickListener listener){
		this.listener = listener;
	}

	@Override
	public void onConfirm() {
        AppUtils.callPhone(listener.activity.context, listener.activity.userCount);	
	}
	
}
