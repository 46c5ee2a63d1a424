/*
 * Pull gestures on a list in MyTieActivity reload through loadDonateTies4 with no loading dialog:
 * refresh asks for page 1, and load-more asks for firstPage + 1.
 */
package com.nordafen;

import com.util.dingyc.resource.XListViewListener;

class TieLoadListener implements XListViewListener {
	final MyTieActivity activity;

	TieLoadListener(MyTieActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadDonateTies4(false, 1);
	}

	@Override
	public void onLoadMore() {
		activity.loadDonateTies4(false, activity.firstPage + 1);
	}
}
