/*
 * Holder for one chat row's layouts, texts and buttons, plus the owning ChatAdapter. Nothing in
 * this class assigns the view fields, so they stay null until set from outside.
 */
package com.nordafen.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 出价聊天列表ViewHolder
 */
class ChatViewHolder {
	final ChatAdapter adapter;

	ChatViewHolder(ChatAdapter adapter) {
		this.adapter = adapter;
	}

	LinearLayout timeLayout;
	LinearLayout leftLayout;
	LinearLayout rightLayout;
	LinearLayout centerLayout;
	LinearLayout bottomLayout;
	TextView timeText;
	TextView priceLabel;
	TextView ownPriceText;
	TextView priceText;
	TextView selfNoteText;
	TextView noteLabel;
	TextView noteText;
	TextView centerText;
	TextView selfNoteLabel;
	TextView centerActionText;
	Button leftButton;
	Button rightButton;
}
