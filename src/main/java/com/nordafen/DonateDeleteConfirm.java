/*
 * Confirm handler that deletes the captured donation by its id.
 */
package com.nordafen;

import com.nordafen.bean.Donate;
import com.nordafen.view.OnConfirmListener;

class DonateDeleteConfirm implements OnConfirmListener {
	final DonateLongClick owner;
	private final Donate donate;
	private final int position;

	DonateDeleteConfirm(DonateLongClick owner, Donate donate, int position) {
		this.owner = owner;
		this.donate = donate;
		this.position = position;
	}

	@Override
	public void onConfirm() {
		String id = donate.getId();
		// The stored position is the raw list position from DonateLongClick, so subtracting one
		// gives the donates index; position 1 deletes element 0.
		owner.activity.deleteDonateRecord(id, position - 1);
	}
}
