/*
 * Guards the buy action on the transfer detail screen. The issuer cannot buy their own item, and
 * an item whose transfer status is not "1" is refused with a toast. Otherwise the detail is passed
 * to BuyActivity under "detail".
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;

import com.nordafen.util.AppUtils;

class BuyClickListener implements View.OnClickListener {

	final ZhuanRanDetailActivity activity;

	BuyClickListener(ZhuanRanDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.transferDetail != null && activity.app.getCurrentUser().getUserId().equals(activity.transferDetail.getIssuer())) {
			AppUtils.showToast(activity.context, "不能购买自己的物品呦");
		}else {
			// While transferDetail is still null the click does nothing at all.
			if (activity.transferDetail != null) {
				if (!"1".equals(activity.transferDetail.getTransferStatus())) {
					AppUtils.showToast(activity.context, "该商品已下架");
				}else {
					Bundle bu = new Bundle();
					bu.putSerializable("detail", activity.transferDetail);
					AppUtils.startActivityWithBundle(activity.context, BuyActivity.class, bu);
				}
			}
		}
	}

}
