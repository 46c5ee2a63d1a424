/*
 * Closes the upload dialog that ReturnDialogClickListener creates. That click must have run first,
 * or progressDialog is null.
 */
package com.nordafen;

import android.view.View;

class DismissDialogClickListener2 implements View.OnClickListener {

	final DiscussReturnGoodsActivity activity;

	DismissDialogClickListener2(DiscussReturnGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.progressDialog.dismiss();
	}
}
