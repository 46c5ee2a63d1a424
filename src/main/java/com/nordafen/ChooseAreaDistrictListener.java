/*
 * Last stage of ChooseAreaActivity's area spinners. The chosen district is stored, and the search
 * input is set to province, city and district joined with no separator, so "A", "B" and "C" give
 * "ABC".
 */
package com.nordafen;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class ChooseAreaDistrictListener implements AdapterView.OnItemSelectedListener {
    private final List districtList;
    final ChooseAreaCityListener owner;

    ChooseAreaDistrictListener(ChooseAreaCityListener owner, List districtList) {
        this.owner = owner;
        this.districtList = districtList;
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // districtList is the list this listener was built with, in the same order as the district
        // adapter, so arg2 indexes it directly.
        owner.owner.activity.selectedDistrict = (String) districtList.get(arg2);
        owner.owner.activity.searchInput.setText(owner.owner.activity.selectedProvince
                + owner.owner.activity.selectedCity + owner.owner.activity.selectedDistrict);
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
