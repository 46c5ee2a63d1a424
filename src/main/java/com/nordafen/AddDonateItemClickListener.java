/*
 * Opens the full-size picture viewer when a grid item is tapped, passing that item's entry from
 * the activity's picPaths list under the key path.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nordafen.util.AppUtils;

/** 图片点击事件，显示大图 */
class AddDonateItemClickListener implements AdapterView.OnItemClickListener {

	final AddDonateActivity activity;

	AddDonateItemClickListener(AddDonateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle b = new Bundle();
		// The adapter position is used directly as the picPaths index, so the grid order must
		// match the list order.
		b.putString("path", ((String) activity.picPaths.get(position)));
		AppUtils.startActivityWithBundle(activity.context, ShowHeadPicActiity.class, b);
	}
}
