/*
 * On a long press over a stored image, asks for confirmation and wires the delete to
 * ImageDeleteConfirmListener, which removes the path and redraws.
 */
package com.nordafen;

import android.view.View;
import android.widget.AdapterView;

import com.nordafen.view.ConfirmDialog;

// 退货图片删除长按
class ReturnGoodsImageLongClickListener implements AdapterView.OnItemLongClickListener {
  final ReturnGoodsActivity activity;

  ReturnGoodsImageLongClickListener(ReturnGoodsActivity a) { activity = a; }

  @Override
  public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id) {
    // Only positions inside picPaths open the dialog: with 3 paths, 0 to 2 do and 3 does not.
    // Returning true in every case consumes the press, so no item click follows it.
    if (pos <= activity.picPaths.size() - 1) {
      ConfirmDialog dialog = ConfirmDialog.create(activity.context);
      dialog.show(activity.context, "确定要删除该图片吗?");
      dialog.setOnConfirmListener(new ImageDeleteConfirmListener(this, pos));
      dialog.setDialogListener(null);
    }
    return true;
  }
}
