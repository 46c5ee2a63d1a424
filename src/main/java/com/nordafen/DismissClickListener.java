/*
 * Closes the wallet screen's withdraw dialog when its view is clicked, and does nothing else.
 */
package com.nordafen;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final WalletActivity activity;

	DismissClickListener(WalletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.withdrawDialog.dismiss();
	}

}
