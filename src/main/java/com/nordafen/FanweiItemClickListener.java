/*
 * Handles a tap in PriceFanweiActivity's price list by marking the chosen option, returning it to
 * the caller as the "fanwei" extra with RESULT_OK, and closing the screen.
 */
package com.nordafen;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class FanweiItemClickListener implements AdapterView.OnItemClickListener {

	final PriceFanweiActivity activity;

	FanweiItemClickListener(PriceFanweiActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 动态显示此次选择结果
		final String selectedPrice = activity.priceOptions[position];
		activity.priceAdapter.setSelected(selectedPrice);
		// The launching intent is reused as the result intent, so any extras it already carried
		// are returned too.
		Intent itt = activity.getIntent();
		itt.putExtra("fanwei", selectedPrice);
		activity.setResult(Activity.RESULT_OK, itt);
		activity.finish();
	}
}
