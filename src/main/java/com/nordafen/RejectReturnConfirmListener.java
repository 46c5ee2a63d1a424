/*
 * After confirmation, calls notifySellerAgreed with the activity's transferId, the loaded
 * returnInfo's buyer and an empty third argument.
 */
package com.nordafen;

import com.nordafen.view.OnConfirmListener;

class RejectReturnConfirmListener implements OnConfirmListener {

	final RejectReturnClickListener parentListener;

	RejectReturnConfirmListener(RejectReturnClickListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onConfirm() {
		// returnInfo must have loaded, since getBuyer is called on it directly.
		parentListener.activity.notifySellerAgreed(
				parentListener.activity.transferId,
				parentListener.activity.returnInfo.getBuyer(), "");
	}

}
