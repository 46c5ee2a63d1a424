/*
 * Chooses the located city in CityNameActivity. It shows a check mark on currentCityView and
 * clears it from nationwideView. It then returns activity.cityNames[3] in the "cityName" extra
 * with RESULT_OK and closes the screen.
 */
package com.nordafen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

class CityLocateClickListener implements View.OnClickListener {
	final CityNameActivity activity;
	
	CityLocateClickListener(CityNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Drawable img = activity.getResources().getDrawable(R.drawable.duigou);
		// setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
		// to its minimum size first.
		img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
		activity.currentCityView.setCompoundDrawables(null, null, img, null);
		activity.nationwideView.setCompoundDrawables(null, null, null, null);
		// The adapter and the result both use the same cityNames[3] entry.
		activity.cityAdapter.setSelectedName(activity.cityNames[3]);
		Intent intent = activity.getIntent();
		intent.putExtra("cityName", activity.cityNames[3]);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
