package com.nordafen.adapter;

import android.content.Intent;

import com.nordafen.view.OnConfirmListener;

class ImageDeleteConfirm implements OnConfirmListener {
	
	final ImageDeleteListener owner;

	private final int position;

	ImageDeleteConfirm(ImageDeleteListener owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onConfirm() {
		//只保存服务器端图片的删除的路径
		if (((String) owner.adapter.imagePaths.get(position)).startsWith("/img")) 
			owner.adapter.deletedPaths.add((String) owner.adapter.imagePaths.get(position));
		
		// The path is read before this call because removing by index shifts later entries down.
		owner.adapter.imagePaths.remove(position);
		owner.adapter.setPathsAndSelection(owner.adapter.imagePaths, 0);
		//发送图片已删除的广播
		owner.adapter.context.sendBroadcast(new Intent("www.nordafen.deletePic"));
	}

}
