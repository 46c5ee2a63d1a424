/*
 * Holds the views of one order row, so they are looked up once and reused when the row is
 * recycled. It also keeps a reference to the owning TransferOrderAdapter. The view fields start
 * null and are filled by the code that inflates the row.
 */
package com.nordafen.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class OrderItemHolder {

    final TransferOrderAdapter fragment;

    OrderItemHolder(TransferOrderAdapter fragment) {
        this.fragment = fragment;
    }

	LinearLayout headerLayout;
	LinearLayout buttonLayout;
	ImageView photoView1;
	ImageView photoView2;
	ImageView photoView3;
	ImageView photoView4;
	ImageView photoView5;
	ImageView photoView6;
	TextView statusView;
	TextView titleView;
	TextView priceView;
	TextView originalPriceView;
	TextView dealPriceView;
	Button leftButton;
	Button rightButton;
	Button middleButton;
	TextView deliverView;
	TextView remindView;
}
