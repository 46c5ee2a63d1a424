/*
 * Caches the views of one comment row so a recycled row can be rebound without repeated
 * findViewById lookups.
 */
package com.nordafen.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordafen.view.EmojiTextView;
import com.nordafen.view.RoundImageView;

class CommentHolder {
	public TextView nickText;
	public TextView timeText;
	public EmojiTextView contentText;
	public RoundImageView avatarView;
	public View voiceLayout;
	public ImageView voiceIcon;
	public TextView durationText;
}
