/*
 * Scrolls the city list when a letter in the side index is touched.
 */
package com.nordafen;

import com.nordafen.view.sortlistview.OnLetterChangedListener;

class CityLetterListener implements OnLetterChangedListener {
	final CityNameActivity activity;
	
	CityLetterListener(CityNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLetterChanged(String s) {
		if (activity.cityAdapter != null) {
			// Only the first character is looked up. A result of -1 leaves the list where it is.
			int position = activity.cityAdapter.getPositionForSection(s.charAt(0));
			if (position != -1) {
				// The header count is added because ListView positions include header rows. For
				// example, 1 header and section position 5 selects row 6.
				activity.cityListView.setSelection(position + activity.cityListView.getHeaderViewsCount());
			}
		}
	}
}
