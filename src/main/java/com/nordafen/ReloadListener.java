/*
 * Pull-to-refresh calls loadMyArticles(false); load-more is left empty, so this list never pages.
 */
package com.nordafen;

import com.util.dingyc.resource.XListViewListener;

class ReloadListener implements XListViewListener {
	final NewMainActivity activity;
	ReloadListener(NewMainActivity activity) {
	 this.activity = activity;
	}
	@Override
	public void onRefresh() {
		activity.loadMyArticles(false);
	}
	@Override
	public void onLoadMore() {
	}
}
