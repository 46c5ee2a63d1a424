/*
 * Pull-to-refresh listener for BathAddArticleActivity. A refresh reloads the current user's
 * articles through loadArticles with false as the flag; load-more does nothing.
 */
package com.nordafen;

import com.util.dingyc.resource.XListViewListener;

class BathAddRefreshListener implements XListViewListener {

	final BathAddArticleActivity activity;

	BathAddRefreshListener(BathAddArticleActivity paramBathAddArticleActivity) {
		this.activity = paramBathAddArticleActivity;
	}

	@Override
	public void onLoadMore() {
	}

	@Override
	public void onRefresh() {
		this.activity.loadArticles(this.activity.app.getCurrentUser().getUserId(), false);
	}
}
