/*
 * Adds the image paths delivered in a broadcast to the return form and redraws its image grid.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

// 退货图片多选结果接收
class ReturnGoodsImageReceiver extends BroadcastReceiver {
  final ReturnGoodsActivity activity;

  ReturnGoodsImageReceiver(ReturnGoodsActivity a) { activity = a; }

  @Override
  public void onReceive(Context ctx, Intent intent) {
    // Null intents and any other action are ignored. New paths are appended after those already
    // held.
    if (intent == null || !"www.showimage.cn".equals(intent.getAction())) return;
    ArrayList<String> paths = intent.getStringArrayListExtra("paths");
    activity.picPaths.addAll(paths);
    activity.refreshPicGrid();
  }
}
