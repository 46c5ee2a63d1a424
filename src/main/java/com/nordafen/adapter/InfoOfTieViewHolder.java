package com.nordafen.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.nordafen.view.EmojiTextView;

/**
 * Views of one row of InfoOfTieAdapter, kept in the row's tag.
 */
class InfoOfTieViewHolder {
	final InfoOfTieAdapter adapter;
	InfoOfTieViewHolder(InfoOfTieAdapter adapter) {
		this.adapter = adapter;
	}
	ImageView avatar;
	TextView nickName;
	TextView createTime;
	EmojiTextView comment;
	TextView replyFloor;
	EmojiTextView toComment;
	TextView tieType;
}
