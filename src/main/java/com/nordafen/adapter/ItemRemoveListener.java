/*
 * Removes the row whose position is tagged on the clicked view, then passes the same list back to
 * MapListAdapter to redraw.
 */
package com.nordafen.adapter;

import android.view.View;

class ItemRemoveListener implements View.OnClickListener {
	
	final MapListAdapter adapter;

	ItemRemoveListener(MapListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		adapter.items.remove(position);
		adapter.setItems(adapter.items);
	}

}
