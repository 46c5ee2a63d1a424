/*
 * Reacts to each edit of the article search box in ChooseArticleActivity. It updates the
 * activity's listening flag and the voice button icon, then passes the current text to
 * filterArticles. Only onTextChanged does any work.
 */
package com.nordafen;

import android.text.Editable;
import android.text.TextWatcher;

import com.nordafen.util.StringUtils;

class ArticleSearchWatcher implements TextWatcher {
	final ChooseArticleActivity activity;
	
	ArticleSearchWatcher(ChooseArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		//当搜索框为空、中无任何文章列表
		if (StringUtils.isBlank(s.toString()) || activity.articles == null || activity.articles.size() == 0) {
			activity.listening = false;
			activity.voiceButton.setImageResource(R.drawable.icon_yuyinluru_03);
		} else {
			activity.listening = true;
			activity.voiceButton.setImageResource(R.drawable.medal_recovery);
		}
		activity.filterArticles(s.toString());
	}
}
