package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nordafen.util.AppUtils;
import com.nordafen.util.ImageStorage;

import java.io.File;
import java.util.ArrayList;

/**
 * 接收秀上图片的广播
 */
class ShowImageReceiver2 extends BroadcastReceiver {
	final MyShowActivity activity;

	ShowImageReceiver2(MyShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("www.showimage.cn".equals(intent.getAction())) {
			ArrayList<String> list = intent
					.getStringArrayListExtra("paths");
			Bundle b = new Bundle();
			// list.get(0) expects the "paths" extra to hold at least one entry.
			b.putString("file", list.get(0));
			AppUtils.startActivityWithBundle(activity.context,
					SendShowActivity.class, b);
		} else if ("www.showimage.isBg.com".equals(intent.getAction())) {
			String path = intent.getStringExtra("path");
			File file = ImageStorage.getFileInNordafenDir(ImageStorage.buildTimestampedName(".jpg"));
			activity.changeBackground(path, file);
		}
	}
}
