/*
 * Long-pressing an address opens a confirm dialog, and confirming runs DeleteAddressConfirm with
 * the pressed position.
 */
package com.nordafen;

import android.view.View;
import android.widget.AdapterView;

import com.nordafen.view.ConfirmDialog;

class DeliveryAddressLongClick implements AdapterView.OnItemLongClickListener {
	final MyDeliveryAddressActivity activity;

	DeliveryAddressLongClick(MyDeliveryAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		final int position = arg2;
		// 长按删除收货地址
		ConfirmDialog dialog = ConfirmDialog.create(activity.context);
		dialog.show(activity.context, "您确定要删除该收货地址吗？");
		dialog.setOnConfirmListener(new DeleteAddressConfirm(this, position));
		dialog.setDialogListener(null);
		// Returning true consumes the long press, so no ordinary item click follows it.
		return true;
	}
}
