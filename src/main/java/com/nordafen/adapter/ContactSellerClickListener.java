/*
 * Lets the user reach the seller. With no phone number on the Transfer it only shows a toast;
 * otherwise it hands the whole Transfer to LianXiActivity as a Serializable extra.
 */
package com.nordafen.adapter;

import android.os.Bundle;
import android.view.View;

import com.nordafen.LianXiActivity;
import com.nordafen.R;
import com.nordafen.bean.Transfer;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

class ContactSellerClickListener implements View.OnClickListener {

    final TransferOrderAdapter fragment;

    ContactSellerClickListener(TransferOrderAdapter fragment) {
        this.fragment = fragment;
    }

	@Override
	public void onClick(View v) {
		Transfer transfer = (Transfer)v.getTag(R.id.tag_tel);
		if (StringUtils.isBlank(transfer.getTel())) {
			// The toast says the seller has not yet provided a phone number.
			AppUtils.showToast(fragment.context, "卖家暂时没有提供电话");
		}
		else {
			Bundle bundle = new Bundle();
			bundle.putSerializable("transfer", transfer);
			AppUtils.startActivityWithBundle(fragment.context, LianXiActivity.class, bundle);
		}
	}
}
