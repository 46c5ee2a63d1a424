/*
 * Opens DingdanDetailActivity for a tapped return-money row, reading the record from thirdItems
 * and passing its orderId in a bundle.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nordafen.bean.ReturnMoney;
import com.nordafen.util.AppUtils;

class ReturnMoneyItemClickListener implements AdapterView.OnItemClickListener {

	final BillListActivity activity;

	ReturnMoneyItemClickListener(BillListActivity paramBillListActivity) {
		this.activity = paramBillListActivity;
	}

	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		// Row positions are one past the item index, so position 1 reads thirdItems index 0.
		ReturnMoney localReturnMoney = (ReturnMoney) this.activity.thirdItems
				.get(paramInt - 1);
		Bundle localBundle = new Bundle();
		localBundle.putString("orderId", localReturnMoney.getOrderId());
		AppUtils.startActivityWithBundle(this.activity.context,
				DingdanDetailActivity.class, localBundle);
	}
}
