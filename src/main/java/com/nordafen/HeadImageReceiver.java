/*
 * Receives the broadcast sent when a head image has been chosen and records its path on
 * PersonalInfoActivity. It then saves the image as a JPEG and opens the crop screen on the saved
 * file. Other broadcast actions are ignored.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nordafen.util.AppUtils;
import com.nordafen.util.ImageStorage;

import java.io.File;

class HeadImageReceiver extends BroadcastReceiver {

	final PersonalInfoActivity activity;

	HeadImageReceiver(PersonalInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("www.showimage.selectHead.com".equals(action)) {
			// 切换成被选择的头像
			String dstPath = intent.getStringExtra("path");
			activity.headOrigPath = dstPath;
			// Cropping works on the saved copy, while headOrigPath keeps the path of the picked
			// file.
			final File destFile = ImageStorage.saveAsJpeg(activity.headOrigPath);
			AppUtils.startCrop(activity, destFile.getAbsolutePath());
		}
	}
}
