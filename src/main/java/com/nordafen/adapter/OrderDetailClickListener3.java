/*
 * Opens the order detail screen for a tapped order. It reads the Transfer from a keyed view tag
 * and passes its order id, first photo URL and pid1.
 */
package com.nordafen.adapter;

import android.os.Bundle;
import android.view.View;

import com.nordafen.DingdanDetailActivity;
import com.nordafen.R;
import com.nordafen.bean.Transfer;
import com.nordafen.util.AppUtils;

class OrderDetailClickListener3 implements View.OnClickListener {
	
	final OrderAdapter parent;
	
	OrderDetailClickListener3(OrderAdapter orderAdapter)
	{
		super();
		this.parent=orderAdapter;
	}

	@Override
	public void onClick(View v) {
		Transfer item=(Transfer) v.getTag(2131427380);
		Bundle b=new Bundle();
		b.putString("orderId", item.getOrderId());
		// Only the first photo is sent. An empty photo list makes get(0) throw.
		b.putString("photoUrl", (String) item.getPhotoUrls().get(0));
		b.putString("pid", item.getPid1());
		AppUtils.startActivityWithBundle(parent.context, DingdanDetailActivity.class, b);
	}

}
