/*
 * Removes a picture once the user confirms. A path starting with /img is first recorded in tags,
 * then the path is dropped from picPaths and the grid is redrawn.
 */
package com.nordafen;

import com.nordafen.view.OnConfirmListener;

/** 删除图片监听 */
class UpdateDonateDeleteConfirmListener implements OnConfirmListener {

	final UpdateDonateItemLongClickListener owner;

	private final int position;

	UpdateDonateDeleteConfirmListener(UpdateDonateItemLongClickListener owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onConfirm() {
		// The tag check has to come before remove, because remove shifts later entries down one
		// index.
		if (owner.activity.picPaths.get(position).startsWith("/img")) {
			owner.activity.tags.add(owner.activity.picPaths.get(position));
		}
		owner.activity.picPaths.remove(position);
		owner.activity.updateGrid();
	}
}
