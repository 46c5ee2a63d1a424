/*
 * Handles the reply to saving an edited reminder. The constructor keeps the exact values that were
 * sent. On success the alarm is built from those values, not from the response, which is only
 * checked for its result flag and message. A successful save sets the alarm, sends two broadcasts,
 * then closes the screen. A failed one shows the server message and leaves the screen open.
 */
package com.nordafen;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.bean.Schedule;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

// 提醒详情保存网络回调
class RemindDetailSaveCallback extends RequestCallBack<String> {
  final RemindDetailActivity activity;
  private final String remindTitle, remindContent, remindTime;
  private final String ringType, repeatType, isShake;

  RemindDetailSaveCallback(RemindDetailActivity a, String t, String c, String rt, String r, String rp, String s) {
    activity = a;
    remindTitle = t;
    remindContent = c;
    remindTime = rt;
    ringType = r;
    repeatType = rp;
    isShake = s;
  }

  @Override
  public void onFailure(HttpException ex, String msg) {
    AppUtils.hideLoading(activity.activityContext);
    AppUtils.showToast(activity.activityContext, "网络异常，请重试!");
  }

  @Override
  public void onStart() {
    super.onStart();
    AppUtils.showNetworkLoading(activity.activityContext);
  }

  @Override
  public void onSuccess(ResponseInfo<String> res) {
    AppUtils.hideLoading(activity.activityContext);
    BaseEntity be = BaseEntity.parse(res.result);
    if (be.isResult()) {
      AppUtils.showToast(activity.activityContext, "提醒更新成功");
      // The Schedule here holds only these six fields; nothing else from the edited reminder is
      // copied.
      Schedule s = new Schedule();
      s.setRemindTitle(remindTitle);
      s.setRemindContent(remindContent);
      s.setRemindTime(remindTime);
      s.setRingType(ringType);
      s.setRepeatType(repeatType);
      s.setIsShake(isShake);
      // Order is alarm, then the two action-only broadcasts, then finish().
      activity.setAlarm(s);
      activity.sendBroadcast(new Intent("www.nordafen.add_stixin"));
      activity.sendBroadcast(new Intent("www.nordafen.refresh_tixin"));
      activity.finish();
    } else {
      AppUtils.showToast(activity.activityContext, be.getMessage());
    }
  }
}
