/*
 * Opens CityNameActivity with request code 100, passing the city text currently shown under
 * "cityName".
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;

import com.nordafen.util.AppUtils;

/**
 * Opens the city picker with the currently shown city name.
 */
class CityClickListener2 implements View.OnClickListener {
    final ShowActivity activity;

    CityClickListener2(ShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("cityName", activity.cityView.getText().toString());
        AppUtils.startActivityForResult(activity.context, activity, CityNameActivity.class, bundle, 100);
    }
}
