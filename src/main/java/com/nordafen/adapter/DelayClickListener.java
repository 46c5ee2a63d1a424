/*
 * Handles a click on an order row's delay-receipt button: reads the Transfer tagged on the view
 * and, if no delay is used yet, shows a confirm dialog wired to DelayConfirmListener, else a
 * toast.
 */
package com.nordafen.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.nordafen.R;
import com.nordafen.bean.Transfer;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;
import com.nordafen.view.ConfirmDialog;
import com.nordafen.view.DialogListener;

/**
 * 延迟收货
 */
class DelayClickListener implements OnClickListener {
	final TransferOrderAdapter adapter;

	DelayClickListener(TransferOrderAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Transfer transfer = (Transfer) v.getTag(R.id.tag_evaluate);
		String delayDate = transfer.getDelayDate();
		// A blank delayDate counts as "0"; any other value, such as "1", means the single allowed
		// delay is already spent.
		if ("0".equals(StringUtils.isBlank(delayDate) ? "0" : delayDate)) {
			ConfirmDialog dialog = ConfirmDialog.create(adapter.context);
			dialog.show(adapter.context, "只能延迟一次，确定延迟吗？", "取消", "确定");
			dialog.setOnConfirmListener(new DelayConfirmListener(this, transfer));
			dialog.setDialogListener((DialogListener) null);
		} else {
			AppUtils.showToast(adapter.context, "只能延迟一次");
		}
	}
}
