package com.nordafen.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.nordafen.view.ConfirmDialog;
import com.nordafen.view.DialogListener;

class ConfirmClickListener2 implements OnClickListener
{
	final RemovableItemAdapter adapter;

	ConfirmClickListener2(RemovableItemAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v)
	{
		final int p = (int) v.getTag();
		ConfirmDialog cd = ConfirmDialog.create(adapter.context);
		cd.show(adapter.context, "");
		cd.setConfirmListener(new RemoveItemListener(this, p));
		cd.setCancelListener((DialogListener) null);
	}

}
