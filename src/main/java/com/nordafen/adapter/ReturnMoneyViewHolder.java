/*
 * Holds the title, amount and time views of one refund row, kept as the row's tag.
 */
package com.nordafen.adapter;

import android.widget.TextView;

/**
 * 退款ViewHolder
 */
class ReturnMoneyViewHolder{
	final ReturnMoneyAdapter adapter;
	ReturnMoneyViewHolder(ReturnMoneyAdapter adapter){
		this.adapter = adapter;
	}
	TextView titleText;
	TextView amountText;
	TextView timeText;
}
