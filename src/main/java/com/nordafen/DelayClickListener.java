/*
 * Allows a delay only while the order's delay date is "0" or blank. In that case it shows a
 * confirmation dialog whose handler, DelayConfirmListener, asks the activity to delay receipt. Any
 * other value shows a toast instead.
 */
package com.nordafen;

import android.view.View;

import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;
import com.nordafen.view.ConfirmDialog;
import com.nordafen.view.DialogListener;

class DelayClickListener implements View.OnClickListener {
	
	final DingdanDetailActivity activity;

	DelayClickListener(DingdanDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		// Clicks made before orderDetail has loaded do nothing.
		if (activity.orderDetail != null) {
			String delayDate = activity.orderDetail.getDelayDate();
			// A blank delay date is treated as "0", so an order with no value yet still counts as
			// not delayed.
			if (StringUtils.isBlank(delayDate)) {
				delayDate = "0";
			}
			if ("0".equals(delayDate)) {
				ConfirmDialog confirmDialog = ConfirmDialog
						.create(activity.context);
				confirmDialog.show(activity.context,
						"\u53ea\u80fd\u5ef6\u8fdf\u4e00\u6b21\uff0c\u786e\u5b9a\u5ef6\u8fdf\u5417\uff1f",
						"取消", "确定");
				confirmDialog.setOnConfirmListener(new DelayConfirmListener(
						this));
				confirmDialog.setDialogListener((DialogListener) null);
			} else {
				AppUtils.showToast(activity.context,
						"\u53ea\u80fd\u5ef6\u8fdf\u4e00\u6b21");
			}
		}
	}

}
