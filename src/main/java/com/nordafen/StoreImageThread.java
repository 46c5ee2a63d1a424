/*
 * Compresses every path in the activity's picPaths off the UI thread and sends the resulting link
 * list to the given handler as the message object.
 */
package com.nordafen;

import android.os.Handler;
import android.os.Message;

import com.nordafen.util.CommonUtils;

import java.util.ArrayList;

/** 用于压缩上传图片的线程 */
class StoreImageThread extends Thread {

	private final Handler handler;
	final SelectAddStoreActivity activity;

	StoreImageThread(SelectAddStoreActivity selectAddStoreActivity, Handler handler) {
		this.activity = selectAddStoreActivity;
		this.handler = handler;
	}

	/**
	 * @see java.lang.Thread#run()
	 */
	@Override
	public void run() {
		ArrayList<String> picLinks = CommonUtils.compressImages(activity.picPaths, activity.context);
		Message msg = new Message();
		msg.obj = picLinks;
		handler.sendMessage(msg);
	}

}
