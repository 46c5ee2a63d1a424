/*
 * Click handler that closes the activity's loadingDialog, which ShowContactMenuClickListener
 * creates to hold the contact menu.
 */
package com.nordafen;

import android.view.View;

class DismissDialogClickListener3 implements View.OnClickListener {

	final LostInfoActivity activity;

	DismissDialogClickListener3(LostInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.loadingDialog.dismiss();
	}
}
