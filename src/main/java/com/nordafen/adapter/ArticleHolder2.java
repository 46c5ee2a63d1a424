/*
 * Caches one article row's child views, kept as the row's tag for reuse.
 */
package com.nordafen.adapter;

import android.widget.TextView;

import com.nordafen.view.RoundImageView;

/**
 * 货品控件
 *
 */
class ArticleHolder2 {

	final ArticleAdapter adapter;
	TextView sectionView;
	TextView nameView;
	TextView statusView;
	RoundImageView iconView;
	
	ArticleHolder2(ArticleAdapter adapter1){
		adapter = adapter1;
	}
}
