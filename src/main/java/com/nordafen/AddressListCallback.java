/*
 * Loads the user's delivery addresses into MyDeliveryAddressActivity. onStart shows a loading
 * indicator, and both onSuccess and onFailure hide it. A successful parse replaces the activity's
 * address list and adapter, then switches backButton visibility according to whether the list is
 * empty.
 */
package com.nordafen;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.adapter.AddressAdapter;
import com.nordafen.bean.MyDeliveryAddressList;
import com.nordafen.util.AppUtils;

class AddressListCallback extends RequestCallBack<String> {
	final MyDeliveryAddressActivity activity;

	AddressListCallback(MyDeliveryAddressActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		AppUtils.hideLoading(activity.context);
		AppUtils.showToast(activity.context, "网络异常，请稍后重试！");
	}

	@Override
	public void onStart() {
		super.onStart();
		AppUtils.showNetworkLoading(activity.context);
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		AppUtils.hideLoading(activity.context);
		MyDeliveryAddressList list = MyDeliveryAddressList.parseMyDeliveryAddressList(response.result);
		if (list.isResult()) {
			// Every success rebuilds the adapter from the new list, so earlier entries are
			// discarded rather than merged.
			activity.addresses = list.getDeliveryList();
			activity.adapter = new AddressAdapter(activity.context,
					activity.addresses);
			activity.addressList.setAdapter(activity.adapter);
			// 列表为空时显示提示
			if (activity.addresses.size() == 0) {
				activity.backButton.setVisibility(View.VISIBLE);
			} else {
				activity.backButton.setVisibility(View.GONE);
			}
		} else {
			AppUtils.showToast(activity.context, list.getMessage());
		}
	}
}
