/*
 * Opens Xiugai_zhaunrActivity for a tapped transfer title. It reads the Transfer that
 * TransferAdapter stored under the clickId tag, puts it in a Bundle under the key "transfer" and
 * starts the activity through AppUtils with the adapter's context.
 */
package com.nordafen.adapter;

import android.os.Bundle;
import android.view.View;

import com.nordafen.R;
import com.nordafen.Xiugai_zhaunrActivity;
import com.nordafen.bean.Transfer;
import com.nordafen.util.AppUtils;

class TransferClickListener implements View.OnClickListener{
	final TransferAdapter adapter;
	TransferClickListener(TransferAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View view) {
		
		Transfer transfer = (Transfer) view.getTag(R.id.clickId);
		Bundle bundle = new Bundle();
		bundle.putSerializable("transfer", transfer);
		AppUtils.startActivityWithBundle(adapter.context,Xiugai_zhaunrActivity.class, bundle);
	}

}
