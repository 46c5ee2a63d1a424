package com.nordafen.horizontallistview;

import android.database.DataSetObserver;

/**
 * Makes the HorizontalListView take its adapter's items again when they change.
 */
class HorizontalDataSetObserver extends DataSetObserver {

	final HorizontalListView listView;

	HorizontalDataSetObserver(HorizontalListView listView) {
		this.listView = listView;
	}

	@Override
	public void onChanged() {
		listView.dataChanged();
	}

	@Override
	public void onInvalidated() {
		listView.dataChanged();
	}
}
