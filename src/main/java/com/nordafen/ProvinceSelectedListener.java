/*
 * First stage of ChooseAddressActivity's spinners, parallel to ChooseAreaProvinceListener but
 * reading the city XML resource. The chosen province is stored and its cities are parsed using the
 * first two characters of its id. The city spinner is then rebuilt with a CitySelectedListener.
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

class ProvinceSelectedListener implements AdapterView.OnItemSelectedListener {
    final ChooseAddressActivity activity;

    ProvinceSelectedListener(ChooseAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        activity.selectedProvince = (String) activity.provinceNames.get(arg2);
        XmlResourceParser parser = activity.getResources().getXml(R.xml.city);
        String provinceCode = (String) ((Map) activity.provinceMaps.get(arg2)).get("id");
        // The id is cut to two characters before parsing, so an id "abcd" becomes "ab"; an id
        // shorter than two characters would throw StringIndexOutOfBoundsException.
        provinceCode = provinceCode.substring(0, 2);
        activity.cityMaps = RegionParser.parseCities(parser, provinceCode);
        List<String> cityList = new ArrayList<String>();
        // cityList follows cityMaps order, which CitySelectedListener relies on when it looks up a
        // city id by spinner position.
        for (int i = 0; i < activity.cityMaps.size(); i++) {
            cityList.add((String) ((Map) activity.cityMaps.get(i)).get("cityName"));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity.context, R.layout.spinner_simple_item, R.id.spinner_simple_text_view, cityList);
        activity.citySpinner.setAdapter(adapter);
        activity.citySpinner.setOnItemSelectedListener(new CitySelectedListener(this, cityList));
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
