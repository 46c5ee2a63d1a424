/*
 * Clears the search history: it empties historyItems, calls clear() on app and hides the history
 * list.
 */
package com.nordafen;

import android.view.View;

// 搜索历史清空
class SeachClearClickListener implements View.OnClickListener {
  final SeachActivity activity;

  SeachClearClickListener(SeachActivity a) { activity = a; }

  @Override
  public void onClick(View v) {
    System.out.println("-------------contentData------01---" + activity.historyItems);
    // Removing the list from itself empties it while keeping the same list object that other code
    // holds.
    activity.historyItems.removeAll(activity.historyItems);
    System.out.println("-------------contentData-----02----" + activity.historyItems);
    activity.app.clear();
    activity.historyList.setVisibility(View.GONE);
  }
}
