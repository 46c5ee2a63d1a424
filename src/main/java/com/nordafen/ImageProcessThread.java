/*
 * Compresses the publish screen's chosen images on a worker thread and hands the result to a
 * Handler as the message object, leaving what at zero.
 */
package com.nordafen;

import android.os.Handler;
import android.os.Message;

import com.nordafen.util.CommonUtils;

import java.util.ArrayList;

class ImageProcessThread extends Thread {

	final PublishInfoActivity activity;
	private final Handler handler;

	ImageProcessThread(PublishInfoActivity activity, Handler handler) {
		super();
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {

		// 照片处理
		Message m = new Message();
		ArrayList<String> list = new ArrayList<String>();
		for (String path : activity.picPaths) {
			// Paths starting with /img are skipped, so for [/img/a.jpg, /sdcard/b.jpg] only the
			// second is compressed.
			if (!path.startsWith("/img")) {
				list.add(path);
			}
		}
		m.obj = CommonUtils.compressImages(list, activity.context);
		handler.sendMessage(m);
	}
}
