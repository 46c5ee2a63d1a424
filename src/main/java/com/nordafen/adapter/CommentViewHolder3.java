/*
 * Caches the child views of one comment row for reuse by getView, including the voice container,
 * its animated icon and its length label.
 */
package com.nordafen.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordafen.view.EmojiTextView;

class CommentViewHolder3 {
	ImageView avatarView;
	TextView titleView;
	EmojiTextView contentView;
	ImageView iconView;
	TextView timeView;
	public TextView voiceLengthView;
	public ImageView voiceIconView;
	public View voiceContainer;

}
