/*
 * Records the tapped reason's position on the activity and passes it to the adapter so the list
 * can mark that row as selected.
 */
package com.nordafen;

import android.view.View;
import android.widget.AdapterView;

// 帖子举报项选中监听
class ReportTieItemClickListener implements AdapterView.OnItemClickListener {
  final ReportTieActivity activity;

  ReportTieItemClickListener(ReportTieActivity a) { activity = a; }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
    activity.selectedIndex = pos;
    activity.adapter.setSelectedIndex(activity.selectedIndex);
  }
}
