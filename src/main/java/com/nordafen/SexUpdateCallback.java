/*
 * Handles the reply to a sex update from PersonalInfoActivity, keeping the requested value from
 * construction. When the parsed result succeeds, the value is shown on screen, written to the
 * current user and saved, and a confirmation toast appears. Otherwise a toast is shown, and no
 * loading spinner is used.
 */
package com.nordafen;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.bean.User;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

class SexUpdateCallback extends RequestCallBack {

	final PersonalInfoActivity activity;
	private final String sex;

	SexUpdateCallback(PersonalInfoActivity activity, String sex) {
		super();
		this.activity = activity;
		this.sex = sex;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		AppUtils.showToast(activity.context, "");
	}

	@Override
	public void onSuccess(ResponseInfo result) {
		String json = (String) result.result;
		BaseEntity be = BaseEntity.parse(json);

		if (be.isResult()) {
			// The view changes only after the server accepts, so a rejected update leaves the old
			// text.
			activity.accountView.setText(sex);

			User user = activity.app.getCurrentUser();
			user.setSex(sex);
			activity.app.saveUser(user);
			AppUtils.showToast(activity.context, "性别设置成功");
		} else {
			AppUtils.showToast(activity.context, "");
		}
	}
}
