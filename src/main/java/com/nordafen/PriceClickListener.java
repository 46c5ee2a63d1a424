/*
 * Opens PriceFanweiActivity for result 55, passing the current price label as "price", with a fade
 * transition.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;

import com.nordafen.util.AppUtils;

class PriceClickListener implements View.OnClickListener {
	final NewMainActivity activity;
	PriceClickListener(NewMainActivity activity) {
			this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("price", activity.priceText.getText().toString());
		AppUtils.startActivityForResult(activity.context, activity, PriceFanweiActivity.class, bundle, 55);
		// Follows the launch so the fade replaces the new activity's default animation.
		activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
}
