/*
 * Final stage of ChooseAddressActivity's spinners. The chosen district is stored as
 * selectedStreet, and the address text is assembled from the province and the levels below it.
 * selectedCity is settled at the same time.
 */
package com.nordafen;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class DistrictSelectedListener implements AdapterView.OnItemSelectedListener {
    private final List districtList;
    final CitySelectedListener owner;

    DistrictSelectedListener(CitySelectedListener owner, List districtList) {
        this.owner = owner;
        this.districtList = districtList;
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        owner.owner.activity.selectedStreet = (String) districtList.get(arg2);
        String address;
        // A province containing "市" skips the middle level: "P市" with street "S" gives "P市S" and
        // selectedCity becomes "P市". Otherwise the address is province + selectedDistrict +
        // street, and selectedDistrict becomes selectedCity.
        if (owner.owner.activity.selectedProvince.contains("市")) {
            address = owner.owner.activity.selectedProvince + owner.owner.activity.selectedStreet;
            owner.owner.activity.selectedCity = owner.owner.activity.selectedProvince;
        } else {
            address = owner.owner.activity.selectedProvince + owner.owner.activity.selectedDistrict + owner.owner.activity.selectedStreet;
            owner.owner.activity.selectedCity = owner.owner.activity.selectedDistrict;
        }
        owner.owner.activity.addressView.setText(address);
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
