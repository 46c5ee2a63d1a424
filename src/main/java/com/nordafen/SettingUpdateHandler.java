/*
 * Updates the settings screen's download dialog from messages. What 1 refreshes the progress bar
 * and the "versionDesc/versionName" text, 2 closes the dialog and installs the downloaded package,
 * and 0 closes the dialog with an SD-card error toast. Other values are ignored.
 */
package com.nordafen;

import android.os.Handler;
import android.os.Message;

import com.nordafen.util.AppUtils;

/** 
 * 设置页面对应的消息处理器
 *
 */
class SettingUpdateHandler extends Handler {

	final SettingActivity activity;

	SettingUpdateHandler(SettingActivity settingActivity) {
		this.activity = settingActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 正在下载
			case 1 :
				activity.progressBar.setProgress(activity.downloadProgress);
				activity.progressText.setText(new StringBuilder()
						.append(activity.versionDesc).append("/")
						.append(activity.versionName).toString());
				break;
			// 下载完成，安装程序
			case 2 :
				activity.progressDialog.dismiss();
				// 安装文件
				activity.installApk();
				break;
			// 发生错误
			case 0 :
				activity.progressDialog.dismiss();
				AppUtils.showToast(activity.context,
						"无法下载安装文件，请检查SD卡是否挂载");
				break;
			default :
				break;
		}
	}
}
