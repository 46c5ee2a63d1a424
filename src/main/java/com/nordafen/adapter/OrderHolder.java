/*
 * Holds the views of one TransferAdapter2 order row, plus its owning adapter, so a recycled row
 * can be rebound without new lookups.
 */
package com.nordafen.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class OrderHolder {
	final TransferAdapter2 owner;
	OrderHolder(TransferAdapter2 owner) {
		this.owner = owner;
	}

	LinearLayout layout;
	TextView statusText;
	TextView timeText;
	Button actionButton;
	TextView nameText;
	ImageView topIcon;
	ImageView bottomIcon;
	ImageView leftIcon;
	ImageView rightIcon;
	ImageView shareIcon;
	ImageView deleteIcon;
	TextView priceText;
}
