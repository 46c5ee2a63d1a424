/*
 * Gathers the prices from the buyer's messages in the current return discussion and then asks the
 * user to confirm in a dialog. The dialog's confirm handler, AgreeReturnConfirmListener, gets this
 * listener and the gathered price list.
 */
package com.nordafen;

import android.view.View;

import com.nordafen.bean.ReturnMessage;
import com.nordafen.view.ConfirmDialog;
import com.nordafen.view.DialogListener;

import java.util.ArrayList;
import java.util.List;

class AgreeReturnClickListener implements View.OnClickListener {

	final DiscussReturnGoodsActivity activity;

	AgreeReturnClickListener(DiscussReturnGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		List<String> priceList = new ArrayList<String>();
		// Only messages whose chator equals returnInfo's buyer are kept, in list order. This makes
		// priceList.get(0) later the price of the buyer's first listed message. Both returnInfo
		// and messages must already be loaded.
		for (int i = 0; i < activity.messages.size(); i++) {
			if (activity.returnInfo.getBuyer().equals(
					((ReturnMessage) activity.messages.get(i)).getChator())) {
				priceList.add(((ReturnMessage) activity.messages.get(i))
						.getPrice());
			}
		}
		System.out.println("-----priceList----->>>>>>" + priceList);

		ConfirmDialog confirmDialog = ConfirmDialog.create(activity.context);
		confirmDialog.show(activity.context,
				"\u786e\u5b9a\u540c\u610f\u4e70\u5bb6\u7684\u9000\u8d27\u7533\u8bf7\u5417\uff1f", "取消",
				"确定");
		// The confirm handler reaches the activity through this listener's activity field and
		// reads the list built above.
		confirmDialog.setOnConfirmListener(new AgreeReturnConfirmListener(this, priceList));
		confirmDialog.setDialogListener((DialogListener) null);
	}

}
