/*
 * One click handler serves every delete icon in ImageGridAdapter. It reads the cell position from
 * the clicked view's tag, shows a confirm dialog and hands that position to ImageDeleteConfirm.
 */
package com.nordafen.adapter;

import android.view.View;

import com.nordafen.view.ConfirmDialog;

/**
 * 删除图片
 * 如果是网络图片保存需要处理的图片路径
 * 本地图片直接删除
 */
class ImageDeleteListener implements View.OnClickListener {
	
	final ImageGridAdapter adapter;

	ImageDeleteListener(ImageGridAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		// Captured now so the confirm step acts on this cell even if the dialog is answered later.
		final int position = (Integer) v.getTag();
		ConfirmDialog dialog = ConfirmDialog.create(adapter.context);
		dialog.show(adapter.context, "确定要删除该图片吗?");
		dialog.setOnConfirmListener(new ImageDeleteConfirm(this, position));
		dialog.setDialogListener(null);
	}

}
