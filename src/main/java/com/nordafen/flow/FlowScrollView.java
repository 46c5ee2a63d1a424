package com.nordafen.flow;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * The scroll container inside XListView: passes its touches to the list first (for the pull
 * header) and tells it when it has scrolled (for loading more at the end).
 */
class FlowScrollView extends ScrollView {

	final XListView listView;

	FlowScrollView(Context context, XListView listView) {
		super(context);
		this.listView = listView;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (listView.handlePull(ev)) {
			return true;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		listView.onContentScrolled();
	}
}
