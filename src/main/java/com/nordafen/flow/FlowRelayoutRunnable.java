package com.nordafen.flow;

/**
 * Lays the XListView's items out again once its width is known, outside the layout pass.
 */
class FlowRelayoutRunnable implements Runnable {

	final XListView listView;

	FlowRelayoutRunnable(XListView listView) {
		this.listView = listView;
	}

	@Override
	public void run() {
		listView.layoutItems();
	}
}
