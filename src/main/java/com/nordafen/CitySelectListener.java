/*
 * Reacts to a city being picked by loading that city's districts from the bundled XML resource and
 * filling the district spinner with their names. It reads and writes state on the activity reached
 * through ProvinceSelectListener, which creates this listener after it has filled the city list.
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
 * 城市列表的的事件处理器
 */
class CitySelectListener implements AdapterView.OnItemSelectedListener {

	final ProvinceSelectListener parent;

	CitySelectListener(ProvinceSelectListener provinceSelectListener) {
		this.parent = provinceSelectListener;
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1,
			int arg2, long arg3) {
		// 加载对应的区县信息
		XmlResourceParser parser =
				parent.activity.getResources().getXml(R.xml.citiesandareas);
		// The selected position indexes the activity's cities list, which the province listener
		// rebuilt for the current province in the same order as the spinner's adapter.
		String cityId =
				(String) ((Map) parent.activity.cities.get(arg2)).get("id");
		parent.activity.areas =
				RegionParser.parseAreas(parser, cityId);

		// 显示在spinner上
		List<String> areaNames = new ArrayList<String>();
		for (int i = 0; i < parent.activity.areas.size(); i++) {
			areaNames.add((String) ((Map) parent.activity.areas.get(i)).get("areaName"));
		}
		// The adapter is rebuilt from scratch each time, so the district spinner only lists the
		// current city's districts.
		ArrayAdapter<String> areaAdapter =
				new ArrayAdapter<String>(parent.activity.context,
						R.layout.spinner_checked_text,
						R.id.simple_checked_text, areaNames);
		parent.activity.areaSpinner.setAdapter(areaAdapter);
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

}
