/*
 * Handles the reply to deleting one message: it shows loading on start and hides it on either
 * outcome. On success it drops the message at the stored index and installs a fresh adapter over
 * the list. On failure it shows a network-error toast or the server message.
 */
package com.nordafen;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.adapter.MessageAdapter;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

class MessageDeleteCallback extends RequestCallBack {

	final MessageInfoActivity activity;

	private final int position;

	MessageDeleteCallback(MessageInfoActivity activity, int position) {
		super();
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		AppUtils.hideLoading(activity.context);
		AppUtils.showToast(activity.context, "网络异常，请稍后重试");
	}

	@Override
	public void onStart() {
		super.onStart();
		AppUtils.showNetworkLoading(activity.context);
	}

	@Override
	public void onSuccess(ResponseInfo info) {
		AppUtils.hideLoading(activity.context);
		BaseEntity entity = BaseEntity
				.parse((String) info.result);
		if (entity.isResult()) {
			// position is the index into activity.messages fixed at long-press time, so this
			// assumes the list has not been reloaded since then. An int argument selects
			// List.remove(int), which removes by index, not by value.
			activity.messages.remove(position);
			activity.messageAdapter = new MessageAdapter(
					activity.context, activity.messages);
			activity.messageList.setAdapter(activity.messageAdapter);
		} else {
			AppUtils.showToast(activity.context,
					entity.getMessage());
		}
	}

}
