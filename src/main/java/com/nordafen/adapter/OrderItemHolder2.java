/*
 * Holds the views of one order row, from the time and price texts to the two action buttons and
 * their row. OrderAdapter uses it to refill recycled rows without repeated lookups.
 */
package com.nordafen.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class OrderItemHolder2
{
	TextView timeText;
	ImageView avatarView;
	ImageView iconView;
	TextView titleText;
	ImageView photoView;
	TextView priceText;
	TextView oriPriceText;
	TextView statusText;
	TextView amountText;
	LinearLayout buttonRow;
	Button leftButton;
	Button rightButton;
	ImageView badgeView;
	ImageView arrowView;
	ImageView thumbView;
	
	final OrderAdapter parent;
	
	OrderItemHolder2(OrderAdapter orderAdapter)
	{
		super();
		this.parent=orderAdapter;
	}
}
