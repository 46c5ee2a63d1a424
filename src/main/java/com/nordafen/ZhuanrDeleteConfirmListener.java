/*
 * Once the user confirms, asks the edit activity to delete the transfer it holds, using that
 * transfer's id.
 */
package com.nordafen;

import com.nordafen.view.OnConfirmListener;

class ZhuanrDeleteConfirmListener implements OnConfirmListener {

	final Xiugai_zhaunrActivity activity;

	ZhuanrDeleteConfirmListener(Xiugai_zhaunrActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.deleteTransfer(activity.transfer.getId());
	}

}
