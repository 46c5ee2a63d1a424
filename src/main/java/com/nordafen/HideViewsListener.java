/*
 * Hides footerTextTwo and footerIcon when clicked; nothing here makes them visible again.
 */
package com.nordafen;

import android.view.View;

class HideViewsListener implements View.OnClickListener {
	final NewMainActivity activity;
	HideViewsListener(NewMainActivity activity) {
			this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.footerTextTwo.setVisibility(View.GONE);
	    activity.footerIcon.setVisibility(View.GONE);
	}
}
