/*
 * Handles the action button on status "12" rows. It reads the Transfer tagged under
 * adapter_data_tag2, shows a confirm dialog asking whether to delete the order, and registers a
 * TransferVisibleConfirmListener for the confirm button.
 */
package com.nordafen.adapter;

import android.view.View;

import com.nordafen.R;
import com.nordafen.bean.Transfer;
import com.nordafen.view.ConfirmDialog;
import com.nordafen.view.DialogListener;

class TransferVisibleClickListener implements View.OnClickListener {
		
		final TransferAdapter2 adapter;
		
	    TransferVisibleClickListener(TransferAdapter2 adapter){
	    	this.adapter = adapter;
	    }
	    
		@Override
		public void onClick(View v) {
			final Transfer transfer = (Transfer) v.getTag(R.id.adapter_data_tag2);
			ConfirmDialog dialog = ConfirmDialog.create(adapter.context);
			dialog.show(adapter.context, "确定删除该订单吗？", "取消", "确定");
			dialog.setOnConfirmListener(new TransferVisibleConfirmListener(this, transfer));
			dialog.setDialogListener((DialogListener) null);
		}
	}
