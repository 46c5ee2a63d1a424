/*
 * First step of QQ login. On completion it parses the openid from the response, sets it on
 * activity.tencent and then calls fetchQqUserInfo. Cancel and error are ignored, which leaves the
 * login screen unchanged.
 */
package com.nordafen;

import com.nordafen.bean.QQLoginResult;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QQLoginListener implements IUiListener {

	final LoginActivity activity;

	QQLoginListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onComplete(Object response) {
		// 解析登录返回结果
		QQLoginResult qqResult = QQLoginResult.parse(response.toString());
		String openId = qqResult.getOpenid();

		// 获取当前用户信息
		activity.tencent.setOpenId(openId);
		activity.fetchQqUserInfo();
	}

	@Override
	public void onError(UiError uiError) {
	}

}
