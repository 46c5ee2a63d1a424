/*
 * Opens PublishInfoActivity, then resets the main screen's city label from cityArray[3] and
 * overwrites the category and price labels.
 */
package com.nordafen;

import android.view.View;

import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

class PublishClickListener implements View.OnClickListener {
	final NewMainActivity activity;
	 PublishClickListener(NewMainActivity activity) {
			 this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		AppUtils.startActivityWithBundle(activity.context, PublishInfoActivity.class, null);
		activity.cityText.setText(StringUtils.trimCitySuffix(activity.cityArray[3]));
		activity.categoryText.setText("");
		activity.priceText.setText("");
		activity.priceRegion = "";
		// Unlike the page switches, this sets transferCategory to "206", which later
		// loadTransferList calls pass along.
		activity.transferCategory = "206";
	}
}
