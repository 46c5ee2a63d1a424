/*
 * Handles the reply to the lost-item form submit: on a success result it broadcasts an update,
 * records the item id in the application object, opens the second form step with the ids from the
 * reply and closes this screen; otherwise it shows the error as a toast.
 */
package com.nordafen;

import android.content.Intent;
import android.os.Bundle;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

/**
 * 遗失物品详情页面提交事件监听
 */
class LostInfoSubmitCallBack extends RequestCallBack<String> {

	final FirstAddLostInfoActivity activity;

	private final String lostId;

	LostInfoSubmitCallBack(FirstAddLostInfoActivity activity, String lostId) {
		this.activity = activity;

		this.lostId = lostId;
	}

	@Override
	public void onStart() {
		super.onStart();
		AppUtils.showNetworkLoading(activity.context);
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		AppUtils.hideLoading(activity.context);
		AppUtils.showToast(activity.context, "网络异常，请稍后重试");
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		AppUtils.hideLoading(activity.context);
		BaseEntity entity = BaseEntity.parse(arg0.result);
		if (entity.isResult()) {
			activity.sendBroadcast(new Intent("www.nordafen.updateLost"));
			activity.app.setLostTime(lostId);
			Bundle bundle = new Bundle();
			// The next step receives the new record id as "id" and the reply's lost yuYing id as
			// "yuYingId".
			bundle.putString("id", entity.getValue());
			bundle.putString("yuYingId", entity.getLostYuyingId());
			AppUtils.startActivityWithBundle(activity.context,
					SecondAddLostInfoActivity.class, bundle);			
			// This screen is finished only after the next activity has been started, so it is gone
			// from the back stack.
			activity.finish();
		} else {
			AppUtils.showToast(activity.context, entity.getMessage());
		}
	}

}
