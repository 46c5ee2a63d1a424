/*
 * Receives the link list posted by StoreImageThread, hides the loading dialog and saves the links
 * for the current user. It mirrors ImageCompressHandler but holds the activity directly.
 */
package com.nordafen;

import android.os.Handler;
import android.os.Message;

import com.nordafen.util.AppUtils;

import java.util.ArrayList;

/** 图片上传的消息处理器 */
class StoreImageHandler extends Handler {

	final SelectAddStoreActivity activity;

	StoreImageHandler(SelectAddStoreActivity selectAddStoreActivity) {
		this.activity = selectAddStoreActivity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		ArrayList<String> picLinks = (ArrayList<String>) msg.obj;
		AppUtils.hideLoading(activity.context);
		activity.saveImageCollect(activity.app.getCurrentUser().getUserId(), picLinks);
	}

}
