/*
 * Closes the member input dialog when the attached view is clicked, without saving anything.
 */
package com.nordafen;

import android.view.View;

// 关闭输入对话框
class SecondAddLostInfoDismissListener implements View.OnClickListener {
  final SecondAddLostInfoActivity activity;

  SecondAddLostInfoDismissListener(SecondAddLostInfoActivity a) { activity = a; }

  @Override
  public void onClick(View v) {
    activity.memberDialog.dismiss();
  }
}
