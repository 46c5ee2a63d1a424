/*
 * Handles the server reply to deleting one schedule in MyRemindActivity. A loading indicator shows
 * when the request starts and is hidden on either outcome. On success it cancels the schedule's
 * pending alarm, removes the entry at scheduleIndex from activity.schedules and hands the list
 * back to the adapter; a refused reply shows the server message.
 */
package com.nordafen;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.receiver.MyReceiver;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

import java.io.Serializable;

/**
 * 删除任务的请求回调
 */
class DeleteScheduleCallback extends RequestCallBack<String> {
	final MyRemindActivity activity;
	/**
	 * Index into activity.schedules; it must still name the deleted entry when the reply arrives,
	 * since both the alarm extra and the removal use it.
	 */
	private final int scheduleIndex;
	private final String scheduleId;

	DeleteScheduleCallback(MyRemindActivity activity, int scheduleIndex,
			String scheduleId) {
		this.activity = activity;
		this.scheduleIndex = scheduleIndex;
		this.scheduleId = scheduleId;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		AppUtils.hideLoading(activity.context);
		AppUtils.showToast(activity.context, "网络异常，请重试");
	}

	@Override
	public void onStart() {
		super.onStart();
		AppUtils.showNetworkLoading(activity.context);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		AppUtils.hideLoading(activity.context);

		BaseEntity deleteScheduleSuccess = BaseEntity.parse(responseInfo.result);
		// 解析数据成功
		if (deleteScheduleSuccess.isResult()) {
			AppUtils.showToast(activity.context, "删除成功");
			// 取消设定的任务提醒
			Intent intent = new Intent(activity.context, MyReceiver.class);
			intent.setAction("ALARM_ACTION");
			intent.putExtra("info", (Serializable) activity.schedules
					.get(scheduleIndex));
			// The request code is the schedule id parsed as an int, and cancel only matches a
			// PendingIntent built with the same code and intent; a non-numeric id throws
			// NumberFormatException here.
			PendingIntent sender = PendingIntent.getBroadcast(
					activity.context, Integer.parseInt(scheduleId),
					intent, 0);
			AlarmManager am = (AlarmManager) activity
					.getSystemService(Activity.ALARM_SERVICE);
			am.cancel(sender);
			// 更新适配器
			activity.schedules.remove(scheduleIndex);
			activity.scheduleAdapter.setSchedules(activity.schedules);
		} else {
			AppUtils.showToast(activity.context,
					deleteScheduleSuccess.getMessage());
		}
	}

}
