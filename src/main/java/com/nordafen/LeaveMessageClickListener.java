/*
 * Opens LiuyanActivity with the whole transfer detail under "detail". Before the detail has
 * loaded, the click does nothing.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;

import com.nordafen.util.AppUtils;

class LeaveMessageClickListener implements View.OnClickListener {

	final ZhuanRanDetailActivity activity;

	LeaveMessageClickListener(ZhuanRanDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.transferDetail != null) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("detail", activity.transferDetail);
			AppUtils.startActivityWithBundle(activity.context, LiuyanActivity.class, bundle);
		}
	}

}
