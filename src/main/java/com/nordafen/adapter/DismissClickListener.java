/*
 * Closes the adapter's confirmation dialog on click, so confirmDialog must be set before the click
 * arrives.
 */
package com.nordafen.adapter;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final ChatAdapter owner;

	DismissClickListener(ChatAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.confirmDialog.dismiss();
	}

}
