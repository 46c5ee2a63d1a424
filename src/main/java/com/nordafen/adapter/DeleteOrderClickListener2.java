/*
 * Asks for confirmation before deleting an order. It takes the Transfer from a keyed tag on the
 * tapped view and hands it to DeleteOrderConfirmListener.
 */
package com.nordafen.adapter;

import android.view.View;

import com.nordafen.R;
import com.nordafen.bean.Transfer;
import com.nordafen.view.ConfirmDialog;

class DeleteOrderClickListener2 implements View.OnClickListener {

	final OrderAdapter parent;
	
	DeleteOrderClickListener2(OrderAdapter orderAdapter)
	{
		super();
		this.parent=orderAdapter;
	}

	@Override
	public void onClick(View v) {
		Transfer item=(Transfer) v.getTag(2131427381);
		ConfirmDialog dialog = ConfirmDialog.create(parent.context);
		// Cancel and confirm labels are given explicitly, and only the confirm listener starts the
		// deletion.
		dialog.show(parent.context, "确定删除这条订单吗？", "取消", "确定");
		dialog.setOnConfirmListener(new DeleteOrderConfirmListener(this,item));	
	}

}
