/*
 * Asks for confirmation before deleting an image; the clicked view's tag must be an Integer
 * position, which is passed to the RemoveItemListener that runs on confirm.
 */
package com.nordafen.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.nordafen.view.ConfirmDialog;
import com.nordafen.view.DialogListener;

class ConfirmClickListener2 implements OnClickListener
{
	final ImageAdapter imageAdapter;

	ConfirmClickListener2(ImageAdapter imageAdapter)
	{
		this.imageAdapter = imageAdapter;
	}

	@Override
	public void onClick(View v)
	{
		final int p = (int) v.getTag();
		ConfirmDialog cd = ConfirmDialog.create(imageAdapter.context);
		cd.show(imageAdapter.context, "确定删除这张图片吗?");
		cd.setOnConfirmListener(new RemoveItemListener(this, p));
		cd.setDialogListener((DialogListener) null);
	}

}
