/*
 * On the image-selection broadcast, appends the chosen paths to the activity's picPaths and shows
 * a loading dialog. It then starts ImageCompressThread with an ImageCompressHandler, which hides
 * the dialog and saves the compressed links when done.
 */
package com.nordafen;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nordafen.util.AppUtils;

import java.util.ArrayList;

/** 
 * 图片选择完成后的广播接收器
 *
 */
class ImageSelectReceiver extends BroadcastReceiver {

	final SelectAddStoreActivity activity;

	ImageSelectReceiver(SelectAddStoreActivity selectAddStoreActivity) {
		this.activity = selectAddStoreActivity;
	}

	/**
	 * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
	 */
	@SuppressLint("HandlerLeak")
	@Override
	public void onReceive(Context context, Intent intent) {
		if ("www.showimage.cn".equals(intent.getAction())) {
			if (intent != null) {
				ArrayList<String> paths = intent.getStringArrayListExtra("paths");
				// Paths are added to the existing list rather than replacing it, so the
				// compression thread processes every path picked so far.
				activity.picPaths.addAll(paths);
			}
			AppUtils.showLoadingDialog(activity.context, "正在压缩上传图片");
			// 在后台线程中压缩图片
			ImageCompressHandler handler = new ImageCompressHandler(this);
			new ImageCompressThread(this, handler).start();
		}
	}

}
