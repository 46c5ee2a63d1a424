package com.nordafen.adapter;

import android.widget.TextView;

/**
 * 标题， 金额 时间 状态
 *
 */
class BillViewHolder {
	/**
	 * Row view cache stored as the view tag, so rebinding skips findViewById.
	 */
	TextView titleView;
	TextView amountView;
	TextView timeView;
	TextView statusView;
}
