/*
 * When deletion is confirmed, removes the image path at the stored index from the appeal screen's
 * list and redraws the image grid.
 */
package com.nordafen;

import com.nordafen.view.OnConfirmListener;

class DeleteImageConfirmListener implements OnConfirmListener {

	DeleteImageConfirmListener(ImageItemLongClickListener owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onConfirm() {
		owner.activity.picPaths.remove(position);
		owner.activity.refreshGrid();
	}
	
	final ImageItemLongClickListener owner;
	private final int position;

}
