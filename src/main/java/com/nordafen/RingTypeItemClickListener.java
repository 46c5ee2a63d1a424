/*
 * Selects a ring from the list. It stores the name at that position as the ring type, marks the
 * row if the adapter exists, and calls playRing with the same position.
 */
package com.nordafen;

import android.view.View;
import android.widget.AdapterView;

// 铃声列表项选择
class RingTypeItemClickListener implements AdapterView.OnItemClickListener {
  final RingTypeActivity activity;

  RingTypeItemClickListener(RingTypeActivity a) { activity = a; }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
    activity.ringType = activity.ringNames[pos];
    if (activity.ringAdapter != null) activity.ringAdapter.setSelectedIndex(pos);
    activity.playRing(pos);
  }
}
