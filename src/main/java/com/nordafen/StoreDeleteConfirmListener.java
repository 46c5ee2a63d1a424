/*
 * On confirm, deletes the entry for the long-pressed row; one is subtracted because list positions
 * run one ahead of activity.stores, so position 1 maps to stores[0].
 */
package com.nordafen;

import com.nordafen.view.OnConfirmListener;

class StoreDeleteConfirmListener implements OnConfirmListener {
	final StoreItemLongClickListener parent;
	private final int position;

	StoreDeleteConfirmListener(StoreItemLongClickListener storeItemLongClickListener, int position) {
		parent = storeItemLongClickListener;
		this.position = position;
	}

	@Override
	public void onConfirm() {
		parent.activity.deleteStore(position - 1);
	}

}
