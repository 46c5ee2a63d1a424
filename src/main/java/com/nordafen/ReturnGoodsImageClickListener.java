/*
 * Opens a preview of the tapped return image by passing its stored path under the key "path" to
 * ShowHeadPicActiity.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nordafen.util.AppUtils;

// 退货图片预览点击
class ReturnGoodsImageClickListener implements AdapterView.OnItemClickListener {
  final ReturnGoodsActivity activity;

  ReturnGoodsImageClickListener(ReturnGoodsActivity a) { activity = a; }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
    Bundle b = new Bundle();
    // The position indexes picPaths directly, with no offset.
    b.putString("path", (String) activity.picPaths.get(pos));
    AppUtils.startActivityWithBundle(activity.context, ShowHeadPicActiity.class, b);
  }
}
