/*
 * Handles the volunteer sign-up request. The loading indicator shows when the request starts and
 * hides when it ends. Success broadcasts the volunteer action and shows a confirm dialog whose
 * confirm button closes the screen through AddVolunteerCloseListener. A failed result toasts the
 * server message.
 */
package com.nordafen;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;
import com.nordafen.view.ConfirmDialog;

class AddVolunteerCallback extends RequestCallBack<String> {

	final AddVolunteerActivity activity;
	
	AddVolunteerCallback(AddVolunteerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(HttpException exception, String result) {
		AppUtils.hideLoading(activity.context);
		AppUtils.showToast(activity.context, "");
	}

	@Override
	public void onStart() {
		super.onStart();
		AppUtils.showNetworkLoading(activity.context);
	}

	@Override
	public void onSuccess(ResponseInfo<String> context) {
		AppUtils.hideLoading(activity.context);
		BaseEntity be = BaseEntity.parse(context.result);
		if (be.isResult()) {
			/** 广播“公益”志愿者加入了 */
			activity.sendBroadcast(new Intent("www.nordafen.addVolun"));
			
			final ConfirmDialog dialog = ConfirmDialog.create(activity.context);
			dialog.show(
					activity.context,
					"恭喜您成为“公益”志愿者!\n“在这”官方只会向您推送公益活动消息,请注意查看!",
					"");
			// The screen is not finished here; it stays open until the dialog is confirmed.
			dialog.setOnConfirmListener(new AddVolunteerCloseListener(this));
		} else {
			AppUtils.showToast(activity.context, be.getMessage());
		}
	}
	
}
