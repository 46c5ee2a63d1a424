/*
 * Opens ZhuanRanDetailActivity for the tapped search result, passing that item's id under the
 * extra "id".
 */
package com.nordafen;

import android.content.Intent;
import android.view.View;

import com.nordafen.bean.Transfer;
import com.nordafen.flow.FlowItemClickListener;
import com.nordafen.flow.PLA_AdapterView;

// 搜索结果项点击
class SearchResultItemClickListener implements FlowItemClickListener {
  final SearchResultActivity activity;

  SearchResultItemClickListener(SearchResultActivity a) { activity = a; }

  @Override
  public void onItemClick(PLA_AdapterView<?> parent, View view, int pos, long id) {
    Intent it = new Intent(activity.context, ZhuanRanDetailActivity.class);
    // Positions are one ahead of resultItems indices: position 1 reads element 0.
    it.putExtra("id", ((Transfer) activity.resultItems.get(pos - 1)).getId());
    activity.context.startActivity(it);
  }
}
