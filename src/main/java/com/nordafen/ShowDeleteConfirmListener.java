/*
 * On confirm, deletes the show at the long-pressed position; two is subtracted because list
 * positions run two ahead of activity.shows, so position 2 maps to shows[0].
 */
package com.nordafen;

import com.nordafen.bean.MyShow;
import com.nordafen.view.OnConfirmListener;

class ShowDeleteConfirmListener implements OnConfirmListener {
	final ShowItemLongClickListener parent;
	private final int position;

	ShowDeleteConfirmListener(ShowItemLongClickListener showItemLongClickListener, int position) {
		parent = showItemLongClickListener;
		this.position = position;
	}

	@Override
	public void onConfirm() {
		parent.activity.deleteShow(
				((MyShow) parent.activity.shows.get(position - 2)).getId());
	}

}
