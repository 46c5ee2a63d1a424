/*
 * Opens MyTransferActivity with no extras when the attached view on NewMainActivity is clicked.
 */
package com.nordafen;

import android.view.View;

import com.nordafen.util.AppUtils;

class TransferClickListener implements View.OnClickListener {

	final NewMainActivity activity;

	public TransferClickListener(NewMainActivity activity2) {
		activity = activity2;
	}

	@Override
	public void onClick(View v) {
		// 传递/帮助
		AppUtils.startActivityWithBundle(activity.context, MyTransferActivity.class, null);
	}
}
