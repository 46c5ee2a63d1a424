/*
 * When the activity's transferDetail is set, shows a two-item choice dialog and hands the choice
 * to a new listener on the same activity.
 */
package com.nordafen;

import android.view.View;

import com.nordafen.view.ConfirmDialog;
import com.nordafen.view.OnItemChoiceListener;

/**
 * Contacting the seller offers two ways: leave a message (LeaveMessageClickListener) or make an
 * offer (BuyClickListener).
 */
class ZhuanRanContactClickListener implements View.OnClickListener, OnItemChoiceListener {

	final ZhuanRanDetailActivity activity;

	private View clickedView;

	ZhuanRanContactClickListener(ZhuanRanDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.transferDetail != null) {
			// Kept so that onItemChoice can pass the view on, since the choice callback gets only
			// an index.
			clickedView = view;
			ConfirmDialog dialog = ConfirmDialog.create(activity.context);
			dialog.showItems(activity.context, new String[] { "留言", "我想要" });
			dialog.setOnItemChoiceListener(this);
		}
	}

	@Override
	public void onItemChoice(int which) {
		// Indexes follow the order of the items array, and any other index does nothing.
		if (which == 0) {
			new LeaveMessageClickListener(activity).onClick(clickedView);
		} else if (which == 1) {
			new BuyClickListener(activity).onClick(clickedView);
		}
	}

}
