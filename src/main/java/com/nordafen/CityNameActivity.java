/*
 * Shows a selectable city list loaded from a bundled JSON asset. The list has a header with a
 * current-city row and a nationwide row, plus a letter sidebar for jumping through the list.
 * onCreate wires the injected views, builds the header, fills the adapter and then marks the city
 * passed in the "cityName" extra. Clicks on the header rows, list items and sidebar letters go to
 * separate listener objects that hold this activity.
 */
package com.nordafen;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.adapter.CityAdapter;
import com.nordafen.bean.CityBeanList;
import com.nordafen.view.sortlistview.OnLetterChangedListener;
import com.nordafen.view.sortlistview.SideBar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_common_1)
public class CityNameActivity extends BaseActivity {
	
	@ViewInject(R.id.sidrbar_hint)
	TextView sideBarHint;
	@ViewInject(R.id.cities_sidebar)
	SideBar sideBar;
	
	@ViewInject(R.id.back)
	TextView backButton;
	
	@ViewInject(R.id.city_list)
	ListView cityListView;
	
	/**
	 * Filled from app.getLocationInfo() in onCreate. Only index 3 is read, so the array needs at
	 * least four entries or initHeader and the extras check throw ArrayIndexOutOfBoundsException.
	 */
	String[] cityNames;
	
	TextView currentCityView, nationwideView;
	
	CityAdapter cityAdapter = null;
	
	/**
	 * Replaced by the parsed list in onCreate; the adapter is only ever built from the parsed
	 * list.
	 */
	List cities = new ArrayList();
	
	private View.OnClickListener currentCityClickListener = new CityLocateClickListener(this);
	
	private View.OnClickListener nationwideClickListener = new CityNationwideClickListener(this);
	
	private OnLetterChangedListener letterChangedListener = new CityLetterListener(this);
	
	private AdapterView.OnItemClickListener itemClickListener = new CityItemClickListener(this);
	
	/**
	 * Must run after cityNames is set, because it reads cityNames[3]. It must also run before
	 * setAdapter, since older ListView versions reject header views added after an adapter. It
	 * assigns the two header TextViews that onCreate later decorates.
	 */
	private void initHeader() {
		LayoutInflater inflater = getLayoutInflater();
		View header = inflater.inflate(R.layout.city_list_header, null);
		cityListView.addHeaderView(header);
		currentCityView = (TextView) header.findViewById(R.id.current_city);
		currentCityView.setText(cityNames[3]);
		currentCityView.setOnClickListener(currentCityClickListener);
		
		nationwideView = (TextView) header.findViewById(R.id.nationwide);
		nationwideView.setOnClickListener(nationwideClickListener);
	}
	
	/**
	 * Reads the whole asset into one string. readLine drops line breaks, so lines are joined
	 * directly. If an IOException occurs, json keeps its empty initial value and that is still
	 * passed to parse_2.
	 */
	private List loadCities() {
		InputStream input = null;
		String json = "";
		try {
			input = getResources().getAssets().open("life_city.json");
			BufferedReader in = new BufferedReader(new InputStreamReader(input));
			StringBuilder builder = new StringBuilder();
			String line = "";
			while ((line = in.readLine()) != null) {
				builder.append(line);
			}
			json = builder.toString();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return CityBeanList.parse_2(json).getCityList();
	}
	
	@OnClick({R.id.back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;
        }
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		
		cityNames = app.getLocationInfo();
		
		backButton.setText("");
    	// setCompoundDrawables draws nothing unless bounds are set, so each drawable is sized to
    	// its minimum width and height first; db2 is handled the same way.
    	Drawable db = getResources().getDrawable(R.drawable.back);
    	db.setBounds(0, 0, db.getMinimumWidth(), db.getMinimumHeight());
		backButton.setCompoundDrawables(db, null, null, null);
		
		sideBar.setTextView(sideBarHint);
		sideBar.setOnTouchingLetterChangedListener(letterChangedListener);
		
		initHeader();
		
		cities = loadCities();
		cityAdapter = new CityAdapter(context, cities);
		cityListView.setAdapter(cityAdapter);
		
		Bundle bundle = getIntent().getExtras();
		Drawable db2 = getResources().getDrawable(R.drawable.checkbox_hl);
		db2.setBounds(0, 0, db2.getMinimumWidth(), db2.getMinimumHeight());
		// With no extras, nothing is marked selected and both header rows keep their layout
		// defaults.
		if (bundle != null) {
			String name = bundle.getString("cityName");
			cityAdapter.setSelectedName(name);
			
			// The name marks at most one header row. A match with cityNames[3] marks the
			// current-city row, the fixed literal marks the nationwide row, and any other name,
			// including null, clears both and leaves marking to the adapter's selected name.
			if (cityNames[3].equals(name)) {
				currentCityView.setCompoundDrawables(null, null, db2, null);
				nationwideView.setCompoundDrawables(null, null, null, null);
				
			} else if ("全国".equals(name)) {
				currentCityView.setCompoundDrawables(null, null, null, null);
				nationwideView.setCompoundDrawables(null, null, db2, null);
			} else {
				currentCityView.setCompoundDrawables(null, null, null, null);
				nationwideView.setCompoundDrawables(null, null, null, null);
			}
		}
		
		cityListView.setOnItemClickListener(itemClickListener);
	}
	
}
