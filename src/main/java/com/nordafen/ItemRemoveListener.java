/*
 * Removes one picked photo after the user confirms, then redraws the photo grid from picPaths.
 */
package com.nordafen;

import com.nordafen.view.OnConfirmListener;

class ItemRemoveListener implements OnConfirmListener {

	final AddDonateItemLongClickListener owner;

	private final int position;

	/**
	 * position is captured when the long-press happens and indexes picPaths at confirm time.
	 */
	ItemRemoveListener(AddDonateItemLongClickListener ownerArg, int position) {
		owner = ownerArg;
		this.position = position;
	}

	@Override
	public void onConfirm() {
		owner.activity.picPaths.remove(position);
		owner.activity.refreshPhotoGrid();
	}
}
