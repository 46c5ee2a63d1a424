/*
 * Caches the five views of a trade row for reuse by getView.
 */
package com.nordafen.adapter;

import android.widget.TextView;

import com.nordafen.view.RoundImageView;

class TradeViewHolder {
	RoundImageView avatarView;
	TextView nameView;
	TextView contentView;
	TextView timeView;
	TextView countView;
}
