/*
 * Click handler that reads the Info tagged under tag_info_object_left and, if one is present,
 * sends its transfer, chator, price and pid through sendSaveBidPriceWithProgress with a fixed
 * message and type "3".
 */
package com.nordafen.adapter;

import android.view.View;

import com.nordafen.R;
import com.nordafen.bean.Info;

/**
 * 卖家同意买家的出价：以买家的价格回复一条“同意”消息（chatorType 3）
 */
class AcceptPriceClickListener implements View.OnClickListener {
	final ChatAdapter owner;

	AcceptPriceClickListener(ChatAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Info info = (Info) v.getTag(R.id.tag_info_object_left);
		if (info != null) {
			owner.sendSaveBidPriceWithProgress(info.getTransferId(), info.getChator(), info.getPrice(),
					"卖家已同意您的出价", "3", false, info.getPid());
		}
	}
}
