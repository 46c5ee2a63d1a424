/*
 * Asks for confirmation in a dialog before a phone call and leaves the call itself to the
 * activity's shared confirmListener.
 */
package com.nordafen;

import android.view.View;

import com.nordafen.view.ConfirmDialog;

class CallPhoneClickListener implements View.OnClickListener {

	final ZhuanRanDetailActivity activity;

	CallPhoneClickListener(ZhuanRanDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		ConfirmDialog dialog = ConfirmDialog.create(activity.context);
		dialog.show(activity.context, "确定拨打电话吗", "取消", "确定");
		// Confirming runs the activity's shared confirmListener, not a listener built here.
		dialog.setOnConfirmListener(activity.confirmListener);
		dialog.setDialogListener(null);
	}

}
