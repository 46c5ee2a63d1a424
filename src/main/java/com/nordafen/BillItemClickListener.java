/*
 * Opens DingdanDetailActivity for a tapped row of the first list, passing that bill's orderId in a
 * bundle.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nordafen.bean.BillBean;
import com.nordafen.util.AppUtils;

class BillItemClickListener implements AdapterView.OnItemClickListener {

	final BillListActivity activity;

	BillItemClickListener(BillListActivity paramBillListActivity) {
		this.activity = paramBillListActivity;
	}

	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		// Row positions are one past the item index, so position 1 reads firstItems index 0.
		BillBean localBillBean = (BillBean) this.activity.firstItems
				.get(paramInt - 1);
		Bundle localBundle = new Bundle();
		localBundle.putString("orderId", localBillBean.getOrderId());
		AppUtils.startActivityWithBundle(this.activity.context,
				DingdanDetailActivity.class, localBundle);
	}
}
