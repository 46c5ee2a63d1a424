/*
 * Lets the user choose a repeat interval from six fixed labels and returns the chosen label.
 * initListeners reads the current label from the "pl" extra, defaulting to the first label.
 * getRepeatIndex turns it into the list position that SingleChoiceAdapter highlights. Save returns
 * repeatType under "repeat" with RESULT_OK; back finishes without setting a result.
 */
package com.nordafen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.adapter.SingleChoiceAdapter;
import com.nordafen.util.StringUtils;

@ContentView(R.layout.activity_ping_lv)
public class PingLvActivity extends BaseActivity {

	@ViewInject(R.id.repeat_listview)
	ListView repeatListView;
	@ViewInject(R.id.top_right_button)
	TextView saveButton;

	SingleChoiceAdapter repeatAdapter;
	String[] repeatOptions = { "一次性", "每天", "每个工作日", "每周", "每月", "每年" };
	
	String repeatType;
	
	
	/**
	 * PingItemClickListener receives this activity to handle row taps.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new PingItemClickListener(this);
	
	/**
	 * Each line overwrites the index only when its label matches, so an unknown label stays at 0.
	 * For example, "每周" yields 3.
	 */
	private int getRepeatIndex() {
		int repeatIndex = 0;
		repeatIndex = "一次性".equals(repeatType)? 0 : repeatIndex; 
		repeatIndex = "每天".equals(repeatType)? 1 : repeatIndex; 
		repeatIndex = "每个工作日".equals(repeatType)? 2 : repeatIndex; 
		repeatIndex = "每周".equals(repeatType)? 3 : repeatIndex; 
		repeatIndex = "每月".equals(repeatType)? 4 : repeatIndex; 
		repeatIndex = "每年".equals(repeatType)? 5 : repeatIndex; 
		return repeatIndex;
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		Bundle bundle = getIntent().getExtras();
		// Must run before getRepeatIndex in onCreate, because the adapter's initial selection
		// depends on repeatType.
		repeatType = bundle.getString("pl");
		if(StringUtils.isBlank(repeatType)){
			repeatType = "一次性";
		}
	}

	@OnClick(value = { R.id.top_left_button, R.id.top_right_button })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_button:
			finish();
			break;
		case R.id.top_right_button:
			// The launching intent is reused as the result, so its original extras, including
			// "pl", go back along with "repeat".
			Intent intent = getIntent();
			intent.putExtra("repeat", repeatType);
			setResult(Activity.RESULT_OK, intent);
			finish();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		saveButton.setText("保存");
		initListeners();
		repeatAdapter = new SingleChoiceAdapter(context, repeatOptions,getRepeatIndex());
		repeatListView.setAdapter(repeatAdapter);
		repeatListView.setOnItemClickListener(itemClickListener);
	}

}
