/*
 * Activity that fills an avatar, a name and a join date from its Intent extras once, at creation;
 * the back button only finishes it.
 */
package com.nordafen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

/**
 * 志愿者详情：VolunteerActivity opens it from a row of the map's result list, handing on the
 * volunteer's nickName, iconUrl and createDate. It shows them as the list's row does.
 */
@ContentView(R.layout.activity_volunteer_detail)
public class VolunteerDetailActivity extends BaseActivity {

	@ViewInject(R.id.iv_volunteer_avatar)
	private ImageView avatarView;

	@ViewInject(R.id.txt_volunteer_name)
	private TextView nameView;

	@ViewInject(R.id.txt_join_time)
	private TextView joinDateView;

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
		Intent intent = getIntent();
		// The image URL is the server host followed by StringUtils.toSmallImageUrl of the
		// "iconUrl" extra; default_avatar is the drawable passed in the image options.
		ImageLoader.getInstance().displayImage(
				"http://www.app-server.example" + StringUtils.toSmallImageUrl(intent.getStringExtra("iconUrl")),
				avatarView, AppUtils.imageOptions(R.drawable.default_avatar));
		// A blank name leaves the layout's own text in place instead of clearing it.
		if (!StringUtils.isBlank(intent.getStringExtra("nickName"))) {
			nameView.setText(intent.getStringExtra("nickName"));
		}
		// The date is appended as given after the fixed "加入时间" label, with no reformatting; a
		// blank date leaves the layout's text.
		if (!StringUtils.isBlank(intent.getStringExtra("createDate"))) {
			joinDateView.setText("加入时间" + intent.getStringExtra("createDate"));
		}
	}
}
