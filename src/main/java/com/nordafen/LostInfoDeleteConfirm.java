/*
 * Confirm handler that deletes the captured lost-info entry by its id.
 */
package com.nordafen;

import com.nordafen.bean.LostInfo;
import com.nordafen.view.OnConfirmListener;

class LostInfoDeleteConfirm implements OnConfirmListener {
	final LostInfoLongClick owner;
	private final LostInfo info;
	private final int position;

	LostInfoDeleteConfirm(LostInfoLongClick owner, LostInfo info, int position) {
		this.owner = owner;
		this.info = info;
		this.position = position;
	}

	@Override
	public void onConfirm() {
		// A null entry makes confirmation do nothing. The position arrives already zero-based from
		// LostInfoLongClick.
		if (info != null) {
			owner.activity.deleteLostInfo(info.getId(), position);
		}
	}
}
