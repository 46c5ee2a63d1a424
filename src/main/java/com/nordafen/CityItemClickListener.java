/*
 * Picks a city from the list in CityNameActivity. It clears the check marks on the nationwide and
 * current-city views and marks the name in the adapter. It then returns the name in the "cityName"
 * extra with RESULT_OK and finishes.
 */
package com.nordafen;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.nordafen.bean.CityBean;

class CityItemClickListener implements AdapterView.OnItemClickListener {
	final CityNameActivity activity;
	
	CityItemClickListener(CityNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// Positions below 1 are ignored, and the others shift down by one. For example, position 1
		// reads cities index 0.
		if (position < 1) {
			return;
		}
		String cityName = ((CityBean) activity.cities.get(position - 1)).getDQname();
		activity.nationwideView.setCompoundDrawables(null, null, null, null);
		activity.currentCityView.setCompoundDrawables(null, null, null, null);
		activity.cityAdapter.setSelectedName(cityName);
		Intent intent = activity.getIntent();
		intent.putExtra("cityName", cityName);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
