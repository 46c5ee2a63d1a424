/*
 * Opens the detail screen for a tapped entry of the main screen's donation list, choosing the
 * screen by the last decimal digit of the entry's quantity and passing the entry's fields in a
 * Bundle.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nordafen.util.AppUtils;

/**
 * 公益首页列表（shopItems，TradeOrder 作载体，见 DonatePageInfoBean）的点击：按 quantity 的类别打开详情。
 * 位置 0 是广告头，所以 position 1 对应 shopItems[0]。
 */
class AdvertItemClickListener implements AdapterView.OnItemClickListener {
	final NewMainActivity activity;

	AdvertItemClickListener(NewMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is the header, so nothing opens and position - 1 is never negative.
		if (position < 1) {
			return;
		}
		TradeOrder item = (TradeOrder) activity.shopItems.get(position - 1);
		// Only the last digit counts: quantity 12 gives 2 and opens LostInfoDetailActivity, 23
		// gives 3; any other digit, including a negative remainder from a negative quantity, goes
		// to DonateAdvertDetailActivity.
		int type = item.getQuantity() % 10;
		Bundle bundle = new Bundle();
		if (type == 2) {// 寻人
			bundle.putString("id", item.getGoodsName());
			AppUtils.startActivityWithBundle(activity.context, LostInfoDetailActivity.class, bundle);
		} else if (type == 3) {// 公益活动
			bundle.putString("id", item.getGoodsName());
			AppUtils.startActivityWithBundle(activity.context, CommonActivityDetail.class, bundle);
		} else {// 捐赠项目、志愿招募
			bundle.putString("title", item.getGoodsPrice());
			bundle.putString("url", item.getOrderNo());
			bundle.putString("content", item.getShippingFee());
			AppUtils.startActivityWithBundle(activity.context, DonateAdvertDetailActivity.class, bundle);
		}
	}
}
