/*
 * Caches the account, amount, time and status text views of one WalletAdapter row.
 */
package com.nordafen.adapter;

import android.widget.TextView;

class WalletHolder {
	
	final WalletAdapter owner;

	TextView accountView;
	TextView amountView;
	TextView timeView;
	TextView statusView;

	WalletHolder(WalletAdapter owner) {
		this.owner = owner;
	}

}
