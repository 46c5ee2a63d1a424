/*
 * Deletes the image chosen by a long press once the user confirms, reaching the activity through
 * the owning long-click listener.
 */
package com.nordafen;

import com.nordafen.view.OnConfirmListener;

// 退货图片删除确认
class ImageDeleteConfirmListener implements OnConfirmListener {
  final ReturnGoodsImageLongClickListener owner;
  private final int position;

  ImageDeleteConfirmListener(ReturnGoodsImageLongClickListener o, int p) {
    owner = o;
    position = p;
  }

  @Override
  public void onConfirm() {
    // Uses the position captured when the dialog opened, then redraws the grid.
    owner.activity.picPaths.remove(position);
    owner.activity.refreshPicGrid();
  }
}
