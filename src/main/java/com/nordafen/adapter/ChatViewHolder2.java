/*
 * Holds the five views of one chat row, found once at inflation and kept as the row's tag.
 */
package com.nordafen.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 商品聊天列表ViewHolder
 */
class ChatViewHolder2 {
	final ChatMessageAdapter adapter;
	ChatViewHolder2(ChatMessageAdapter adapter){
		this.adapter = adapter;
	}
	LinearLayout timeLayout;
	TextView timeText;
	LinearLayout bubbleLayout;
	TextView contentText;
	TextView priceText;
}
