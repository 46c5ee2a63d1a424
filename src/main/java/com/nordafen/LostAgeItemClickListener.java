/*
 * Item handler for the paged lost-info list that opens LostInfoDetailActivity with the clicked
 * record's id under the "id" key.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nordafen.bean.LostAgeInfo;
import com.nordafen.util.AppUtils;

class LostAgeItemClickListener implements AdapterView.OnItemClickListener {

	final LostInfoActivity activity;

	LostAgeItemClickListener(LostInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int i, long l) {
		// 列表首行为下拉刷新头部
		LostAgeInfo info = (LostAgeInfo) activity.cityList.get(i - 1);
		// Tapping position 3 reads cityList index 2, and the id is the only data passed on to the
		// detail screen.
		Bundle bundle = new Bundle();
		bundle.putString("id", info.getId());
		AppUtils.startActivityWithBundle(activity.context, LostInfoDetailActivity.class, bundle);
	}
}
