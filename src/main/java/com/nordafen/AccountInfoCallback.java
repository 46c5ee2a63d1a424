/*
 * Handles the reply to an account-info request for NewMainActivity. The JSON body is parsed into a
 * BaseEntity. On a successful result, the nickname, the volunteer badge and the remaining balance
 * are written into the activity's views and its app object. On a failed result, the server message
 * is shown as a toast, and network failures are ignored.
 */
package com.nordafen;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

class AccountInfoCallback extends RequestCallBack {

	final NewMainActivity activity;

	AccountInfoCallback(NewMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@SuppressLint("DefaultLocale")
	@Override
	public void onSuccess(ResponseInfo result) {
		String json = (String) result.result;
		BaseEntity be = BaseEntity.parse(json);

		if (be.isResult()) {
			activity.nicknameText.setText(be.getValue());

			Drawable volunteerDraw = activity.getResources().getDrawable(R.drawable.icon_volunteer);

			// setCompoundDrawables draws nothing for a drawable with empty bounds, so the bounds
			// are set to the drawable's minimum size first.
			volunteerDraw.setBounds(0, 0, volunteerDraw.getMinimumWidth(), volunteerDraw.getMinimumHeight());

			if (be.isVolunteer()) {
				activity.nickName.setCompoundDrawables(null, null, volunteerDraw, null);
			} else {
				activity.nickName.setCompoundDrawables(null, null, null, null);
			}

			activity.settingsText.setText(be.getRemainMoney()+"");

			// The balance and the lost-info flag are kept on the shared app object as well as
			// shown in the views.
			activity.app.setMoney(be.getRemainMoney());
			activity.app.setIssuerLost(be.isIssueLostInfo());
		} else {
			AppUtils.showToast(activity.context, be.getMessage());
		}
	}
}
