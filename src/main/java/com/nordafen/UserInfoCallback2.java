/*
 * Loads the current user's profile into PersonalInfoActivity. A successful parsed User is saved on
 * the app object first. Each field shown is then read back from the app's current user rather than
 * from the parsed object. A failed result shows the server message, and a network failure shows a
 * toast.
 */
package com.nordafen;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.bean.User;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

class UserInfoCallback2 extends RequestCallBack {

	final PersonalInfoActivity activity;

	UserInfoCallback2(PersonalInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		AppUtils.showToast(activity.context, "");
	}

	@Override
	public void onSuccess(ResponseInfo result) {
		String json = (String) result.result;
		User user = User.parseUser(json);
		if (user.isResult()) {
			// Saving first means the views below reflect whatever saveUser stores as the current
			// user.
			activity.app.saveUser(user);

			activity.userNameView.setText(activity.app.getCurrentUser().getUserName());

			// The nickname field falls back to the user name when no nickname is set.
			if (StringUtils.isBlank(activity.app.getCurrentUser().getNickName())) {
				activity.nickNameView.setText(activity.app.getCurrentUser().getUserName());
			} else {
				activity.nickNameView.setText(activity.app.getCurrentUser().getNickName());// 昵称
			}
			activity.accountView.setText(activity.app.getCurrentUser().getSex());
			activity.provinceView.setText(activity.app.getCurrentUser().getProvince());
			activity.signatureView.setText(activity.app.getCurrentUser().getSignature());

			// 设置头像
			DisplayImageOptions options = AppUtils.imageOptions(R.drawable.information_person);
			String userHead = activity.app.getCurrentUser().getUserHead();
			// The stored head path is turned into its small-image form and appended to a fixed
			// server address before loading, with the person drawable given to imageOptions for
			// this display.
			userHead = StringUtils.toSmallImageUrl(userHead);
			ImageLoader.getInstance().displayImage("http://www.demo-app.example" + userHead, activity.headImageView, options);

		} else {
			AppUtils.showToast(activity.context, user.getMessage());
		}
	}

}
