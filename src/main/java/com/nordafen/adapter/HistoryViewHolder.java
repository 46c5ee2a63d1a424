/*
 * Holds the title and delete views of one search-history row so a recycled row skips the view
 * lookups.
 */
package com.nordafen.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class HistoryViewHolder {

	TextView titleView;//搜索条目
	ImageView deleteButton;//删除搜索条目按钮
	final SearchHistoryAdapter adapter;
	HistoryViewHolder(SearchHistoryAdapter adapter){
		this.adapter = adapter;
	}
	
}
