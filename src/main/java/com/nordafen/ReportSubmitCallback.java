/*
 * Handles the reply to a report submission. It shows a loading indicator at start and hides it on
 * any outcome. On a successful result it confirms with a toast and closes ReportActivity.
 */
package com.nordafen;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

// 举报提交网络回调
class ReportSubmitCallback extends RequestCallBack<String> {
  final ReportActivity activity;

  ReportSubmitCallback(ReportActivity a) { activity = a; }

  @Override
  public void onFailure(HttpException ex, String msg) {
    AppUtils.hideLoading(activity.context);
    AppUtils.showToast(activity.context, "网络异常，请稍后重试！");
  }

  @Override
  public void onStart() {
    super.onStart();
    AppUtils.showNetworkLoading(activity.context);
  }

  @Override
  public void onSuccess(ResponseInfo<String> res) {
    AppUtils.hideLoading(activity.context);
    // Network failure and server rejection are told apart: the first gets a fixed retry toast, the
    // second shows the message the server sent.
    BaseEntity be = BaseEntity.parse(res.result);
    if (be.isResult()) {
      AppUtils.showToast(activity.context, "举报成功！");
      activity.finish();
    } else {
      AppUtils.showToast(activity.context, be.getMessage());
    }
  }
}
