/*
 * Confirm handler for deleting a delivery address: it reads the id at the stored position and
 * passes both id and position to deleteAddress.
 */
package com.nordafen;

import com.nordafen.bean.MyDeliveryAddress;
import com.nordafen.view.OnConfirmListener;

class DeleteAddressConfirm implements OnConfirmListener {
	final DeliveryAddressLongClick owner;
	private final int position;

	DeleteAddressConfirm(DeliveryAddressLongClick owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onConfirm() {
		owner.activity.deleteAddress(((MyDeliveryAddress) owner.activity.addresses.get(position))
				.getId(), position);
	}
}
