/*
 * Shows a share-outcome toast chosen by msg.arg1 rather than msg.what: 1 is success, 2 is failure
 * and 3 is cancelled, and other values do nothing.
 */
package com.nordafen;

import android.os.Handler;
import android.os.Message;

import com.nordafen.util.AppUtils;

class ZhuanRanDetailHandler extends Handler {

	final ZhuanRanDetailActivity activity;
	
	ZhuanRanDetailHandler(ZhuanRanDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Senders must put the outcome in arg1.
		switch (msg.arg1) {
		case 1:
			AppUtils.showToast(activity.context, "分享" + "成功");
			break;
		case 2:
			AppUtils.showToast(activity.context, "分享" + "失败");
			break;
		case 3:
			AppUtils.showToast(activity.context, "分享" + "被取消");
			break;
		}
	}
	
}
