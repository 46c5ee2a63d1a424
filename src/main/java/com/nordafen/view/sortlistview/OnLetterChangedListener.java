package com.nordafen.view.sortlistview;

/**
 * Told by SideBar which index letter ("A" to "Z" or "#") the finger is on.
 */
public interface OnLetterChangedListener {

	void onLetterChanged(String letter);
}
