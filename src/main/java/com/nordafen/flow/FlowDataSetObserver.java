package com.nordafen.flow;

import android.database.DataSetObserver;

/**
 * Rebuilds the XListView's columns when its adapter's data change.
 */
class FlowDataSetObserver extends DataSetObserver {

	final XListView listView;

	FlowDataSetObserver(XListView listView) {
		this.listView = listView;
	}

	@Override
	public void onChanged() {
		listView.layoutItems();
	}

	@Override
	public void onInvalidated() {
		listView.layoutItems();
	}
}
