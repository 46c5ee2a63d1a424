/*
 * Opens a tapped lost-info entry by its id. Entries whose isEfficient value is "0" go to
 * FirstAddLostInfoActivity, and all others, including null, go to LostInfoDetailActivity.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nordafen.bean.LostInfo;
import com.nordafen.util.AppUtils;

class LostInfoItemClick implements AdapterView.OnItemClickListener {

	final MyLostInfoActivity activity;

	LostInfoItemClick(MyLostInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// List positions run one ahead of lostInfos indexes, so position 1 maps to the first
		// entry.
		final LostInfo info = (LostInfo) activity.lostInfos.get(arg2 - 1);
		String isEfficient = info.getIsEfficient();
		Bundle bundle = new Bundle();
		bundle.putString("id", info.getId());
		if ("0".equals(isEfficient)) {
			AppUtils.startActivityWithBundle(activity.context, FirstAddLostInfoActivity.class,
					bundle);
		} else {
			AppUtils.startActivityWithBundle(activity.context, LostInfoDetailActivity.class,
					bundle);
		}
	}
}
