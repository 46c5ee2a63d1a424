/*
 * Caches one post row's text views for reuse, with a reference to the owning adapter.
 */
package com.nordafen.adapter;

import android.widget.TextView;

class PostHolder {
	TextView topTag;
	TextView imageTag;
	TextView nickText;
	TextView titleText;
	TextView replyCountText;
	TextView viewCountText;
	TextView timeText;
	final PostAdapter owner;
	PostHolder(PostAdapter owner) {
		this.owner = owner;
	}
}
