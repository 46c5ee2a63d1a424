/*
 * Reacts to a province being picked by loading its cities from the bundled XML resource, filling
 * the city spinner with their names and attaching a new CitySelectListener to it. The loaded list
 * is stored on the activity as cities, which the city listener then indexes by selected position
 * to load districts.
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

/** 
 * 省份选择器的状态改变事件处理器
 */
class ProvinceSelectListener implements AdapterView.OnItemSelectedListener {

	final SelectProCityActivity activity;

	ProvinceSelectListener(SelectProCityActivity selectProCityActivity) {
		this.activity = selectProCityActivity;
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1,
			int arg2, long arg3) {
		// 加载与之对应的城市信息
		XmlResourceParser parser =
				activity.getResources().getXml(R.xml.citiesandareas);
		// Only the first two characters of the province id are used as the lookup key, e.g. a
		// six-character id keeps just its leading pair. An id shorter than two characters makes
		// substring throw.
		String provId =
				((String) ((Map) activity.provinces.get(arg2)).get("id"))
						.substring(0, 2);
		activity.cities = RegionParser.parseCities(parser, provId);

		// 显示在spinner上
		List<String> cityNames = new ArrayList<String>();
		for (int i = 0; i < activity.cities.size(); i++) {
			cityNames.add((String) ((Map) activity.cities.get(i)).get("cityName"));
		}
		ArrayAdapter<String> cityAdapter =
				new ArrayAdapter<String>(activity.context,
						R.layout.spinner_checked_text,
						R.id.simple_checked_text, cityNames);
		activity.citySpinner.setAdapter(cityAdapter);

		// 为城市选择器添加事件监听器
		activity.citySpinner
				.setOnItemSelectedListener(new CitySelectListener(this));
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

}
