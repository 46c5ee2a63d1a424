/*
 * Recomputes the refund each time the extra-amount field changes: order amount minus fee minus the
 * typed amount, never below zero.
 */
package com.nordafen;

import android.text.Editable;
import android.text.TextWatcher;

import com.nordafen.util.StringUtils;

// 退货退款金额实时计算
class ReturnGoodsPriceWatcher implements TextWatcher {
  final ReturnGoodsActivity activity;

  ReturnGoodsPriceWatcher(ReturnGoodsActivity a) { activity = a; }

  @Override
  public void afterTextChanged(Editable e) {
    String str = activity.returnerAmountEdit.getText().toString();
    // Blank text counts as 0. Example: with order 100 and fee 10, typing 30 shows 60.0元, while
    // typing 120 gives -30, which is clamped to 0 and shown as 0.0元 because the double is
    // concatenated as is.
    if (StringUtils.isBlank(str)) str = "0";
    activity.extraAmount = Double.parseDouble(str);
    activity.refundAmount = activity.orderAmount - activity.feeAmount - activity.extraAmount;
    if (activity.refundAmount < 0) activity.refundAmount = 0;
    activity.refundView.setText(activity.refundAmount + "元");
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {}
}
