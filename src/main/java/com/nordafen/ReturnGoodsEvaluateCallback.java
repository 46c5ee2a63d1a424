/*
 * Handles the reply to a return-goods evaluation. Only a successful result has a visible effect:
 * it broadcasts a fixed action and closes the screen. A network failure or a rejected result just
 * hides the loading indicator and shows no message.
 */
package com.nordafen;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

// 退货评价提交网络回调
class ReturnGoodsEvaluateCallback extends RequestCallBack<String> {
  final ReturnGoodsActivity activity;

  ReturnGoodsEvaluateCallback(ReturnGoodsActivity a) { activity = a; }

  @Override
  public void onFailure(HttpException ex, String msg) {
    AppUtils.hideLoading(activity.context);
  }

  @Override
  public void onStart() {
    super.onStart();
    AppUtils.showNetworkLoading(activity.context);
  }

  @Override
  public void onSuccess(ResponseInfo<String> res) {
    AppUtils.hideLoading(activity.context);
    BaseEntity be = BaseEntity.parse(res.result);
    if (be.isResult()) {
      // The broadcast is sent before finish(), while the activity is still running.
      activity.sendBroadcast(new Intent("www.nordafen.pingjia"));
      activity.finish();
    }
  }
}
