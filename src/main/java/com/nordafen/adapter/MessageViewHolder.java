/*
 * Caches icon, title, time, content and count badge views for one MessageAdapter row, with its
 * adapter.
 */
package com.nordafen.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MessageViewHolder {
	final MessageAdapter adapter;

	MessageViewHolder(MessageAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView icon;
	TextView title;
	TextView time;
	TextView content;
	TextView countBadge;

}
