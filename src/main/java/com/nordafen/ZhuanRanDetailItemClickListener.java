/*
 * Handles taps in the detail menu popup: position 0 collects the transfer, 1 opens the share
 * dialog, 2 opens the browse history and 3 opens the report screen with the detail id.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nordafen.util.AppUtils;

class ZhuanRanDetailItemClickListener implements AdapterView.OnItemClickListener {

	final ZhuanRanDetailActivity activity;
	
	ZhuanRanDetailItemClickListener(ZhuanRanDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// Positions 0, 1 and 3 need transferDetail; when it is null they return early, which also
		// skips dismissing the popup.
		switch (position) {
		case 0:
			if(activity.transferDetail != null) {
				activity.collectTransfer(activity.app.getCurrentUser().getUserId(), activity.transferDetail.getDescription(), "4", activity.transferDetail.getId());
			}else {
				return;
			}
			break;
		case 1:
			if(activity.transferDetail != null) {
				activity.showShareDialog();
			}else {
				return;
			}
			break;
		case 2:
			AppUtils.startActivityWithBundle(activity.context, BrownHistoryActivity.class, null);
			break;
		case 3:
			if(activity.transferDetail == null) {
				return;
			}
			Bundle params = new Bundle();
			params.putString("detailId", activity.transferDetail.getId());
			AppUtils.startActivityWithBundle(activity.context, ReportActivity.class, params);
			break;
		}
		// Every path that reaches this point, including positions outside 0 to 3, closes the popup
		// if one exists.
		if(activity.menuPopup!=null) {
			activity.menuPopup.dismiss();
		}
	}

}
