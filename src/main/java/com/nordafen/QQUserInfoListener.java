/*
 * Second step of QQ login. It parses the user-info response and passes the nickname, avatar URL,
 * gender and the openid stored by QQLoginListener to thirdPartyLogin. Cancel and error do nothing,
 * so no login request follows them.
 */
package com.nordafen;

import com.nordafen.bean.LoginUserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QQUserInfoListener implements IUiListener {

	final LoginActivity activity;

	QQUserInfoListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onComplete(Object response) {
		// 获取用户信息
		LoginUserInfo userInfo = LoginUserInfo.parse(response.toString());
		String nickName = userInfo.getNickname();
		String imgUrl = userInfo.getFigureurl_qq_2();
		String sex = userInfo.getGender();

		activity.thirdPartyLogin(nickName, activity.tencent.getOpenId(), imgUrl, sex);
	}

	@Override
	public void onError(UiError uiError) {
	}
}
