package com.nordafen.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordafen.view.EmojiTextView;
import com.nordafen.view.RoundImageView;

/**
 * Caches every view of one reply row so recycled rows skip layout lookups. The voice, photo and
 * reply layouts are groups that getView shows or hides, and the three photo views take up to three
 * photos.
 */
class TieViewHolder {
	final TieAdapter adapter;
	TieViewHolder(TieAdapter adapter) {
		this.adapter = adapter;
	}
	RoundImageView avatar;
	TextView nicknameView;
	TextView authorTag;
	TextView timeView;
	TextView floorView;
	TextView voiceDurationView;
	TextView replyVoiceLabel;
	TextView replyTextView;
	TextView commentButton;
	TextView reportButton;
	EmojiTextView replyContentView;
	EmojiTextView contentView;
	LinearLayout voiceLayout;
	LinearLayout photoLayout;
	LinearLayout replyLayout;
	ImageView voiceIcon;
	ImageView photoView1;
	ImageView photoView2;
	ImageView photoView3;
}
