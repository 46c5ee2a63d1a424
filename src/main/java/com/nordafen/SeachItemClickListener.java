/*
 * Reruns a past search. It hides the keyboard and opens SearchResultActivity with the history
 * entry under "content".
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nordafen.util.AppUtils;

// 历史搜索项点击
class SeachItemClickListener implements AdapterView.OnItemClickListener {
  final SeachActivity activity;

  SeachItemClickListener(SeachActivity a) { activity = a; }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
    // Positions are one ahead of historyItems indices. With 3 entries, positions 1 to 3 map to
    // indices 0 to 2, while positions 0 and 4 are ignored.
    if (pos < 1 || pos > activity.historyItems.size()) {
      return;
    }
    Bundle b = new Bundle();
    b.putString("content", (String) activity.historyItems.get(pos - 1));
    activity.inputMethodManager.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);
    AppUtils.startActivityWithBundle(activity.context, SearchResultActivity.class, b);
  }
}
