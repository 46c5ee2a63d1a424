/*
 * Caches one address row's name, phone, address and default-tag views and its adapter.
 */
package com.nordafen.adapter;

import android.widget.TextView;

class AddressViewHolder {
	final AddressAdapter adapter;

	AddressViewHolder(AddressAdapter adapter) {
		this.adapter = adapter;
	}

	TextView name;
	TextView phone;
	TextView address;
	TextView defaultTag;

}
