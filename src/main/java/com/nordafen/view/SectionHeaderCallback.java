package com.nordafen.view;

import android.view.View;

/**
 * Implemented by the letter-sectioned list adapters so a list can show the section title of
 * its top row in a floating header.
 */
public interface SectionHeaderCallback {

	/**
	 * Fills the header view with the section title of the row at position.
	 */
	void bindSectionHeader(View header, int position, int alpha);

	/**
	 * 0 for a position outside the list, 2 for the last row of its section, 1 for other rows.
	 */
	int getRowType(int position);
}
