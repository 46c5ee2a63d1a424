/*
 * Loads one reminder for the detail screen, showing a loading indicator when the request starts
 * and hiding it on either outcome. On a reply, the body is parsed into the activity's schedule. If
 * the server reports success, each form field is filled from that schedule. Otherwise the server's
 * message is shown as a toast and the form stays as it was.
 */
package com.nordafen;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.bean.Schedule;
import com.nordafen.util.AppUtils;

// 提醒详情加载网络回调
class RemindDetailLoadCallback extends RequestCallBack<String> {
  final RemindDetailActivity activity;

  RemindDetailLoadCallback(RemindDetailActivity a) { activity = a; }

  @Override
  public void onFailure(HttpException ex, String msg) {
    AppUtils.hideLoading(activity.activityContext);
    AppUtils.showToast(activity.activityContext, "网络异常，请重试");
  }

  @Override
  public void onStart() {
    super.onStart();
    AppUtils.showNetworkLoading(activity.activityContext);
  }

  @Override
  public void onSuccess(ResponseInfo<String> res) {
    AppUtils.hideLoading(activity.activityContext);
    // Assigned before the check, so the activity holds the parsed object even when the result is a
    // failure, and it is in place before the getRingTypeText, isShakeOn and getRepeatText calls
    // below.
    activity.schedule = Schedule.parseSchedule(res.result);
    if (activity.schedule.isResult()) {
      activity.remindTimeView.setText(activity.schedule.getRemindTime());
      activity.ringTypeView.setText(activity.getRingTypeText());
      activity.shakeCheck.setChecked(activity.isShakeOn());
      activity.repeatView.setText(activity.getRepeatText());
      activity.titleInput.setText(activity.schedule.getRemindTitle());
      activity.contentInput.setText(activity.schedule.getRemindContent());
    } else {
      AppUtils.showToast(activity.activityContext, activity.schedule.getMessage());
    }
  }
}
