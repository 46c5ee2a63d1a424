/*
 * Listens for the add-comment and add-store broadcasts and, for either, reloads the seller's info
 * without a loading indicator, provided a non-blank sellerId is set; other actions are ignored.
 * The add-store action is the one AddStoreCallback2 and UpdateStoreCallback send on success.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nordafen.util.StringUtils;

/** 
 * 评论和更新商品的广播接收器
 *
 */
class SellerInfoReceiver extends BroadcastReceiver {

	final SellerInfoActivity activity;

	SellerInfoReceiver(SellerInfoActivity sellerInfoActivity) {
		this.activity = sellerInfoActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("www.nordafen.addComment".equals(intent.getAction())) {
			// 重新加载卖家信息
			if (!StringUtils.isBlank(activity.sellerId)) {
				activity.loadSellerInfo(activity.sellerId, false);
			}
		} else if ("www.nordafen.addStore".equals(intent.getAction())) {
			if (!StringUtils.isBlank(activity.sellerId)) {
				activity.loadSellerInfo(activity.sellerId, false);
			}
		}
	}

}
