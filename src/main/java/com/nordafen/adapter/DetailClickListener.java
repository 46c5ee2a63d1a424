/*
 * Opens DingdanDetailActivity for the tapped order with the same extras ConfirmPayClickListener
 * sends: order id, first photo URL and pid1.
 */
package com.nordafen.adapter;

import android.os.Bundle;
import android.view.View;

import com.nordafen.R;
import com.nordafen.DingdanDetailActivity;
import com.nordafen.bean.Transfer;
import com.nordafen.util.AppUtils;

class DetailClickListener implements View.OnClickListener {

    final TransferOrderAdapter fragment;

    DetailClickListener(TransferOrderAdapter fragment) {
        this.fragment = fragment;
    }

	@Override
	public void onClick(View v) {
		Transfer transfer = (Transfer)v.getTag(R.id.tag_transfer);
    	Bundle bundle = new Bundle();
    	bundle.putString("orderId", transfer.getOrderId());
    	// get(0) is called unconditionally, so the photo list must be non-null and non-empty.
    	bundle.putString("photoUrl", (String)transfer.getPhotoUrls().get(0));
    	bundle.putString("pid", transfer.getPid1());
    	AppUtils.startActivityWithBundle(fragment.context, DingdanDetailActivity.class, bundle);
	}
}
