/*
 * Routes taps on the show list in MyShowActivity. Position 1 is skipped; other positions map to
 * activity.shows at position - 2. An item with a blank id opens the camera or album dialog handled
 * by ShowAvatarSourceListener, while an item with an id opens ShowDetailActivity with it as
 * "showId".
 */
package com.nordafen;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nordafen.bean.MyShow;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

/**
 * 秀列表项目点击事件
 */
class ShowItemClickListener implements AdapterView.OnItemClickListener {
	final MyShowActivity activity;

	ShowItemClickListener(MyShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 列表头部不处理
		if (position == 1) {
			return;
		}
		// 激发图片的添加
		if (StringUtils.isBlank(((MyShow) activity.shows.get(position - 2)).getId())) {

			new AlertDialog.Builder(activity.context)
					.setItems(activity.photoChoices,
							new ShowAvatarSourceListener(this)).create().show();
		} else {
			Bundle b = new Bundle();
			b.putString("showId", ((MyShow) activity.shows.get(position - 2)).getId());
			AppUtils.startActivityWithBundle(activity.context,
					ShowDetailActivity.class, b);
		}
	}

}
