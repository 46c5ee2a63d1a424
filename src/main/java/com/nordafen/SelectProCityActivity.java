/*
 * Lets the user pick a province, city and area from three spinners and hands the choice back to
 * the caller. onCreate parses the region XML into province maps and loads their names into the
 * province spinner. ProvinceSelectListener, built with this activity, is attached to that spinner.
 * Confirming returns the three selected texts with RESULT_OK, and the left title button closes the
 * screen with no result.
 */
package com.nordafen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.util.RegionParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@ContentView(R.layout.activity_select_city)
public class SelectProCityActivity extends BaseActivity {
	@ViewInject(R.id.province_spinner)
	Spinner provinceSpinner;
	
	@ViewInject(R.id.city_spinner)
	Spinner citySpinner;
	
	@ViewInject(R.id.area_spinner)
	Spinner areaSpinner;
	
	@ViewInject(R.id.title_in_right)
	TextView confirmButton;
	
	/**
	 * Each entry is a Map read by the key "provinceName". cities and areas start empty.
	 */
	List provinces = new ArrayList();
	List cities = new ArrayList();
	List areas = new ArrayList();
	@OnClick({R.id.title_in_right,R.id.title_left})
	public void onClick(View view){
		switch (view.getId()) {
		case R.id.title_in_right://确定
			// The launching intent is reused as the result, so any extras it already carried go
			// back along with the three names.
			Intent resultIntent = getIntent();
			Bundle data = new Bundle();
			// Each spinner needs a selected item here, because toString() is called on it
			// directly.
			data.putString("provinceName", provinceSpinner.getSelectedItem().toString());
			data.putString("cityName", citySpinner.getSelectedItem().toString());
			data.putString("areaName", areaSpinner.getSelectedItem().toString());
			resultIntent.putExtras(data);
			setResult(RESULT_OK, resultIntent);
			finish();
			
			break;
		case R.id.title_left:
			finish();
			break;
		default:
			break;
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		ViewUtils.inject(this);
		confirmButton.setText("确定");
		//省份数据加载
		provinces = RegionParser.parseProvinces(getResources().getXml(R.xml.region));
		// Names are added in the same order as provinces, so spinner position i matches
		// provinces.get(i).
		List list = new ArrayList();
		for (int i = 0; i < provinces.size(); i++) {
			Map item = (Map)provinces.get(i);
			list.add(item.get("provinceName"));
		}
		ArrayAdapter adapter = new ArrayAdapter<String>(context,R.layout.spinner_item,R.id.title,list);
		provinceSpinner.setAdapter(adapter);
		provinceSpinner.setOnItemSelectedListener(itemSelectedListener);
		
	}
	
	private OnItemSelectedListener itemSelectedListener = new ProvinceSelectListener(this);

	
	
	
}
