/*
 * On confirmation, dials the tel of the activity's loaded transfer detail, and does nothing while
 * that detail is null.
 */
package com.nordafen;

import com.nordafen.util.AppUtils;
import com.nordafen.view.OnConfirmListener;

class CallPhoneConfirmListener implements OnConfirmListener {

	final ZhuanRanDetailActivity activity;

	CallPhoneConfirmListener(ZhuanRanDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		if (activity.transferDetail != null) {
			String tel = activity.transferDetail.getTel();
			AppUtils.callPhone(activity.context, tel);
		}
	}

}
