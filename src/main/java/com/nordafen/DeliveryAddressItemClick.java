/*
 * Handles a tap on a delivery address. When the activity's flag is "1", the chosen address is
 * returned to the caller as a result and the activity finishes. Any other flag, including null,
 * opens the address in EditDeliveryAddressActivity instead.
 */
package com.nordafen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nordafen.bean.MyDeliveryAddress;
import com.nordafen.util.AppUtils;

class DeliveryAddressItemClick implements AdapterView.OnItemClickListener {
	final MyDeliveryAddressActivity activity;

	DeliveryAddressItemClick(MyDeliveryAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// The raw position indexes addresses directly; this list applies no offset.
		MyDeliveryAddress address = (MyDeliveryAddress) activity.addresses.get(arg2);
		if ("1".equals(activity.flag)) {
			// 将选中的地址返回给调用页面
			Intent intent = activity.getIntent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("DeliveryAddress", address);
			intent.putExtras(bundle);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		} else {
			Bundle bundle = new Bundle();
			bundle.putSerializable("DeliveryAddress", address);
			AppUtils.startActivityWithBundle(activity.context,
					EditDeliveryAddressActivity.class, bundle);
		}
	}
}
