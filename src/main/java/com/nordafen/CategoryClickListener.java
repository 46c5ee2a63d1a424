/*
 * Opens TrCategoryActivity for result 201, passing the current category label as "code", with a
 * fade transition.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;

import com.nordafen.util.AppUtils;

class CategoryClickListener implements View.OnClickListener {
	 final NewMainActivity activity;
	 CategoryClickListener(NewMainActivity activity) {
		 this.activity=activity;
	 }
	 @Override
	 public void onClick(View v) {
		  Bundle bundle = new Bundle();
		  bundle.putString("code", activity.categoryText.getText().toString());
		  AppUtils.startActivityForResult(activity.context, activity, TrCategoryActivity.class, bundle, 201);
		  // Must follow the launch call so the fade replaces the transition that launch starts.
		  activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	 }
}
