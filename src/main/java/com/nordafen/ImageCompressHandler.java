/*
 * Runs on the thread whose looper it was created on and receives the list of compressed image
 * links posted by ImageCompressThread. It then hides the loading dialog and saves the links for
 * the current user.
 */
package com.nordafen;

import android.os.Handler;
import android.os.Message;

import com.nordafen.util.AppUtils;

import java.util.ArrayList;

/** 
 * 压缩图片完成后的消息处理
 */
class ImageCompressHandler extends Handler {

	final ImageSelectReceiver receiver;

	ImageCompressHandler(ImageSelectReceiver imageSelectReceiver) {
		this.receiver = imageSelectReceiver;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		ArrayList<String> picLinks = (ArrayList<String>) msg.obj;
		AppUtils.hideLoading(receiver.activity.context);
		receiver.activity.saveImageCollect(receiver.activity.app.getCurrentUser().getUserId(), picLinks);
	}

}
