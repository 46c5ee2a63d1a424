/*
 * Submits the price dialog. It reads the Info tagged on the submit button and the typed price and
 * note from ChatAdapter's dialog fields, then sends them through sendSaveBidPriceWithProgress.
 */
package com.nordafen.adapter;

import android.view.View;

import com.nordafen.R;
import com.nordafen.bean.Info;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

/**
 * 出价对话框（priceDialog）的提交：卖家出价（chatorType 2）发给出价的买家
 */
class PayClickListener implements View.OnClickListener {
	final ChatAdapter owner;

	PayClickListener(ChatAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Info info = (Info) v.getTag(R.id.tag_info_object_left);
		String price = owner.dialogPriceInput.getText().toString();
		// A blank price shows a toast and sends nothing. A missing Info sends nothing and shows
		// nothing.
		if (StringUtils.isBlank(price)) {
			AppUtils.showToast(owner.context, "请输入价格");
		} else if (info != null) {
			owner.sendSaveBidPriceWithProgress(info.getTransferId(), info.getChator(), price,
					owner.dialogNoteInput.getText().toString(), "2", true, info.getPid());
		}
	}
}
