package com.nordafen;

import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.util.AppUtils;

/**
 * 编辑失踪信息: opened from the detail's menu with the report's "id"; each entry opens one step of
 * the report with that id, to be changed and saved again.
 */
@ContentView(R.layout.lost_info_ui)
public class LostInfoUI extends BaseActivity {

	String lostId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			lostId = bundle.getString("id");
		}
	}

	@OnClick({R.id.back, R.id.edit_person_info, R.id.edit_describe_info, R.id.edit_source_info})
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("id", lostId);
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.edit_person_info:
			AppUtils.startActivityWithBundle(context, FirstAddLostInfoActivity.class, bundle);
			break;
		case R.id.edit_describe_info:
			// the voice of a report is kept under the report's id
			bundle.putString("yuYingId", lostId);
			AppUtils.startActivityWithBundle(context, SecondAddLostInfoActivity.class, bundle);
			break;
		case R.id.edit_source_info:
			AppUtils.startActivityWithBundle(context, LastAddLostInfoActivity.class, bundle);
			break;
		}
	}
}
