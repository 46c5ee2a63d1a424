/*
 * Click handler that submits a counter-offer. It reads the price input and toasts if it is blank;
 * otherwise it sends the price and the note text with type "1" for the Info tagged on the view.
 */
package com.nordafen.adapter;

import android.view.View;

import com.nordafen.R;
import com.nordafen.bean.Info;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

/**
 * 还价对话框（confirmDialog）的提交：买家还价（chatorType 1）发给出价的卖家
 */
class ConfirmClickListener implements View.OnClickListener {
	final ChatAdapter owner;

	ConfirmClickListener(ChatAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Info info = (Info) v.getTag(R.id.tag_info_object);
		String price = owner.topPriceInput.getText().toString();
		if (StringUtils.isBlank(price)) {
			AppUtils.showToast(owner.context, "请输入价格");
		} else if (info != null) {
			owner.sendSaveBidPrice(info.getTransferId(), info.getChator(), price,
					owner.topNoteInput.getText().toString(), "1", info.getPid());
		}
	}
}
