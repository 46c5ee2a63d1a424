/*
 * Chooses the nationwide option in CityNameActivity, in the same way as the located-city handler.
 * The check mark moves to nationwideView, and the adapter marks "全国". That string is then returned
 * in the "cityName" extra with RESULT_OK before the screen closes.
 */
package com.nordafen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

class CityNationwideClickListener implements View.OnClickListener {
	final CityNameActivity activity;
	
	CityNationwideClickListener(CityNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		//更换选中状态
		Drawable img = activity.getResources().getDrawable(R.drawable.duigou);
		// Bounds must be set, or setCompoundDrawables would draw nothing.
		img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
		activity.nationwideView.setCompoundDrawables(null, null, img, null);
		activity.currentCityView.setCompoundDrawables(null, null, null, null);
		activity.cityAdapter.setSelectedName("全国");
		Intent intent = activity.getIntent();
		intent.putExtra("cityName", "全国");
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
