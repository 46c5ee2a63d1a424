/*
 * Caches the five text views and six photo views of one transfer row, looked up once when the row
 * is inflated, so TransferAdapter.getView can bind recycled rows without new lookups.
 */
package com.nordafen.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TransferViewHolder {
	TextView titleView;
	TextView priceView;
	TextView oriPriceView;
	TextView intervalView;
	TextView viewNumView;
	ImageView photoView1;
	ImageView photoView2;
	ImageView photoView3;
	ImageView photoView4;
	ImageView photoView5;
	ImageView photoView6;
	
	final TransferAdapter adapter;
	TransferViewHolder(TransferAdapter adapter){
		this.adapter = adapter;
	}
}
