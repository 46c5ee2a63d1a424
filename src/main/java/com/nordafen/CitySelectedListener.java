/*
 * Middle stage of ChooseAddressActivity's spinners, reading the city XML resource. The chosen city
 * name is stored in the activity's selectedDistrict field. Districts for that city are parsed, and
 * the district spinner gets a new adapter and a DistrictSelectedListener bound to that list.
 */
package com.nordafen;

import android.content.res.XmlResourceParser;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.nordafen.util.RegionParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class CitySelectedListener implements AdapterView.OnItemSelectedListener {
    private final List cityList;
    final ProvinceSelectedListener owner;

    CitySelectedListener(ProvinceSelectedListener owner, List cityList) {
        this.owner = owner;
        this.cityList = cityList;
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // Here selectedDistrict holds the city-level name; DistrictSelectedListener later copies
        // it into selectedCity and stores the district as selectedStreet.
        owner.activity.selectedDistrict = (String) cityList.get(arg2);
        XmlResourceParser parser = owner.activity.getResources().getXml(R.xml.city);
        // cityMaps and cityList share positions because ProvinceSelectedListener built the name
        // list from cityMaps in order.
        String cityCode = (String) ((Map) owner.activity.cityMaps.get(arg2)).get("id");
        owner.activity.districtMaps = RegionParser.parseAreas(parser, cityCode);
        List<String> districtList = new ArrayList<String>();
        for (int i = 0; i < owner.activity.districtMaps.size(); i++) {
            districtList.add((String) ((Map) owner.activity.districtMaps.get(i)).get("areaName"));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(owner.activity.context, R.layout.spinner_simple_item, R.id.spinner_simple_text_view,
                districtList);
        owner.activity.districtSpinner.setAdapter(adapter);
        // The district listener is replaced on each city change so its districtList matches the
        // adapter just set.
        owner.activity.districtSpinner.setOnItemSelectedListener(new DistrictSelectedListener(this, districtList));
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
