/*
 * Opens the return-goods discussion screen for the Transfer tagged on the clicked button, passing
 * its pid, id and rgid in a bundle and launching through the adapter's context.
 */
package com.nordafen.adapter;

import android.os.Bundle;
import android.view.View;

import com.nordafen.DiscussReturnGoodsActivity;
import com.nordafen.R;
import com.nordafen.bean.Transfer;
import com.nordafen.util.AppUtils;

class ReturnGoodsClickListener implements View.OnClickListener {

	final TransferAdapter2 adapter;

	ReturnGoodsClickListener(TransferAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// The Transfer must be stored under adapter_data_tag; TransferAdapter2.getView does this
		// only for rows with status "10".
		final Transfer tran = (Transfer) v.getTag(R.id.adapter_data_tag);
		Bundle bundle = new Bundle();
		bundle.putString("pid", tran.getPid());
		bundle.putString("transferId", tran.getId());
		bundle.putString("rgid", tran.getRgid());
		AppUtils.startActivityWithBundle(adapter.context, DiscussReturnGoodsActivity.class, bundle);
	}
}
