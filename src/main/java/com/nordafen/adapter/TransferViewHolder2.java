/*
 * Caches one transfer card's scaled image and five text views so TransferListAdapter can fill
 * recycled rows without repeated lookups.
 */
package com.nordafen.adapter;

import android.widget.TextView;

import com.nordafen.flow.ScaleImageView;

class TransferViewHolder2 {
	
	final TransferListAdapter parent;
	
	TransferViewHolder2(TransferListAdapter adapter)
	{
		super();
		this.parent=adapter;
	}
	
	ScaleImageView imageView;
	TextView titleText;
	TextView priceText;
	TextView oriPriceText;
	TextView intervalText;
	TextView addressText;
}
