/*
 * Closes the activity's extraDialog, which must already have been created before this click.
 */
package com.nordafen;

import android.view.View;

class DismissPopupClickListener implements View.OnClickListener {

	final DiscussReturnGoodsActivity activity;

	DismissPopupClickListener(DiscussReturnGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.extraDialog.dismiss();
	}

}
