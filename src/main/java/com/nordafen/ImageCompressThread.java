/*
 * Compresses every path in the activity's picPaths list off the UI thread and posts the resulting
 * link list to the given handler as the message object. ImageCompressHandler reads it back by
 * casting msg.obj.
 */
package com.nordafen;

import android.os.Handler;
import android.os.Message;

import com.nordafen.util.CommonUtils;

import java.util.ArrayList;

/** 
 * 异步线程用于压缩图片
 */
class ImageCompressThread extends Thread {

	private final Handler handler;
	final ImageSelectReceiver receiver;

	ImageCompressThread(ImageSelectReceiver imageSelectReceiver, Handler handler) {
		this.receiver = imageSelectReceiver;
		this.handler = handler;
	}

	/**
	 * @see java.lang.Thread#run()
	 */
	@Override
	public void run() {
		ArrayList<String> picLinks = CommonUtils.compressImages(receiver.activity.picPaths, receiver.activity.context);
		Message msg = new Message();
		msg.obj = picLinks;
		handler.sendMessage(msg);
	}

}
