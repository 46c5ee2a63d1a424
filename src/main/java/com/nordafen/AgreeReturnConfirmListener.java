/*
 * Runs after the agree dialog is confirmed. It packs the return's ids, the buyer as receivedId and
 * a price into a Bundle, then opens AddReturnAddressActivity.
 */
package com.nordafen;

import android.os.Bundle;

import com.nordafen.util.AppUtils;
import com.nordafen.view.OnConfirmListener;

import java.util.List;

class AgreeReturnConfirmListener implements OnConfirmListener {

	final AgreeReturnClickListener parentListener;
	private final List priceList;

	AgreeReturnConfirmListener(
			AgreeReturnClickListener parentListener, List priceList) {
		this.parentListener = parentListener;
		this.priceList = priceList;
	}

	@Override
	public void onConfirm() {
		Bundle bundle = new Bundle();
		bundle.putString("pid", parentListener.activity.pid);
		bundle.putString("transferId", parentListener.activity.transferId);
		bundle.putString("receivedId",
				parentListener.activity.returnInfo.getBuyer());
		// The price comes from the first buyer-sent message. If the buyer sent no messages, the
		// list is empty and returnInfo's return amount is used instead.
		bundle.putString("price", priceList.isEmpty() ? parentListener.activity.returnInfo.getReturnAmount()
				: (String) priceList.get(0));
		AppUtils.startActivityWithBundle(parentListener.activity.context,
				AddReturnAddressActivity.class, bundle);
	}

}
