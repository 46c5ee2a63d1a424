/*
 * Request callback that parses the update reply and, on a true result, records in the app whether
 * the server's versionCode is greater than the installed one. A failure or a false result records
 * nothing.
 */
package com.nordafen;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.bean.Update;

/**
 * 主界面启动时的静默版本检查：只记下服务器上是否有更新的版本（AppContext.setNewApk），
 * 提示和下载由设置界面（UpdateCheckCallBack）负责
 */
class UpdateCheckCallback extends RequestCallBack<String> {
	final NewMainActivity activity;

	UpdateCheckCallback(NewMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		Update update = Update.parseUpdate(info.result);
		if (update.isResult()) {
			// The comparison is strict, so equal codes, for example 12 against 12, record no new
			// version.
			activity.app.setNewApk(update.getVersionCode() > activity.app.getAppPackageInfoOrEmpty().versionCode);
		}
	}
}
