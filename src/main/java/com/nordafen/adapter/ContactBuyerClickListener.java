package com.nordafen.adapter;

import android.os.Bundle;
import android.view.View;

import com.nordafen.LianXiBuyerActivity;
import com.nordafen.R;
import com.nordafen.bean.Transfer;
import com.nordafen.util.AppUtils;

/**
 * The seller's "联系买家" on a sold order: opens LianXiBuyerActivity with the order row under
 * "transfer", whose buyerTel it shows and calls.
 */
class ContactBuyerClickListener implements View.OnClickListener {

	final OrderAdapter adapter;

	ContactBuyerClickListener(OrderAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Transfer transfer = (Transfer)v.getTag(R.id.tag_tel);
		Bundle bundle = new Bundle();
		bundle.putSerializable("transfer", transfer);
		AppUtils.startActivityWithBundle(adapter.context, LianXiBuyerActivity.class, bundle);
	}
}
