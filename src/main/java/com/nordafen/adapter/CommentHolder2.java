/*
 * Caches one comment row's child views, including its rating bar, stored as the row's tag.
 */
package com.nordafen.adapter;

import android.widget.RatingBar;
import android.widget.TextView;

/**
 * 买家评价控件
 * 
 */
class CommentHolder2 {

	final CommentAdapter4 adapter;
	TextView nicknameView;
	TextView timeView;
	TextView descriptionView;
	RatingBar ratingBar;
	
	CommentHolder2(CommentAdapter4 adapter1){
		this.adapter = adapter1;
	}
}
