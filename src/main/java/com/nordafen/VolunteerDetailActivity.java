package com.nordafen;

import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 志愿者详情：VolunteerActivity opens it from a row of the map's result list, with no extras.
 */
@ContentView(R.layout.activity_volunteer_detail)
public class VolunteerDetailActivity extends BaseActivity {

	@OnClick(R.id.volunteer_detail_back)
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.volunteer_detail_back:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
	}
}
