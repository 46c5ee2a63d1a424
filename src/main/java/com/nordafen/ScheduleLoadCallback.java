/*
 * Loads the full schedule list for MyRemindActivity, replacing activity.schedules, passing it to
 * setAlarms, toggling the empty-state view and installing a fresh ScheduleAdapter. Network errors
 * and refused replies each end in a toast.
 */
package com.nordafen;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.adapter.ScheduleAdapter;
import com.nordafen.bean.ScheduleList;
import com.nordafen.util.AppUtils;

/**
 * 任务列表加载的回调
 */
class ScheduleLoadCallback extends RequestCallBack<String> {
	final MyRemindActivity activity;

	ScheduleLoadCallback(MyRemindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		AppUtils.showToast(activity.context, "网络异常，请重试");
		AppUtils.hideLoading(activity.context);
	}

	@Override
	public void onStart() {
		super.onStart();
		AppUtils.showNetworkLoading(activity.context);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		AppUtils.hideLoading(activity.context);

		ScheduleList sl = ScheduleList.parseScheduleList(responseInfo.result);
		// 成功解析
		if (sl.isResult()) {
			// schedules must be assigned before setAlarms and the adapter read it;
			// DeleteScheduleCallback later indexes this same field by list position.
			activity.schedules = sl.getSchedules();
			// 为日程设定提醒
			activity.setAlarms(activity.schedules);
			// 更新列表
			if (activity.schedules.size() == 0) {
				activity.backView.setVisibility(View.VISIBLE);
			} else {
				activity.backView.setVisibility(View.GONE);
			}
			activity.scheduleAdapter = new ScheduleAdapter(activity.context,
					activity.schedules);
			activity.scheduleList.setAdapter(activity.scheduleAdapter);
		} else {
			AppUtils.showToast(activity.context, sl.getMessage());
		}
	}

}
