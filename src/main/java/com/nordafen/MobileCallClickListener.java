/*
 * Asks for confirmation before placing a call. On confirm, MobileCallConfirmListener dials the
 * order's mobile number, while the matching TelCallClickListener dials the tel number.
 */
package com.nordafen;

import android.view.View;

import com.nordafen.view.ConfirmDialog;
import com.nordafen.view.DialogListener;

class MobileCallClickListener implements View.OnClickListener {

	final DingdanDetailActivity activity;

	MobileCallClickListener(DingdanDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		ConfirmDialog confirmDialog = ConfirmDialog.create(activity.context);
		confirmDialog.show(activity.context, "确定拨打该电话吗？", "取消",
				"确定");
		confirmDialog.setOnConfirmListener(new MobileCallConfirmListener(this));
		confirmDialog.setDialogListener((DialogListener) null);
	}

}
