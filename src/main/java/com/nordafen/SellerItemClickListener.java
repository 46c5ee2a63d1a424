/*
 * Opens ZhuanRanDetailActivity for the tapped row, passing the item's id under the "id" key.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nordafen.bean.SellerInfo;
import com.nordafen.util.AppUtils;

/** 
 * 卖家评论中商品列表的点击事件处理器
 *
 */
class SellerItemClickListener implements AdapterView.OnItemClickListener {

	final SellerInfoActivity activity;

	SellerItemClickListener(SellerInfoActivity sellerInfoActivity) {
		this.activity = sellerInfoActivity;
	}

	/**
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The click position indexes activity.comments directly. This matches the list's rows
		// because SellerInfoCallback builds the adapter from that same list and replaces both
		// together on reload.
		SellerInfo info = (SellerInfo) activity.comments.get(position);
		Bundle bundle = new Bundle();
		bundle.putString("id", info.getId());
		AppUtils.startActivityWithBundle(activity.context, ZhuanRanDetailActivity.class, bundle);
	}

}
