/*
 * Checks the member dialog's three fields. When all are filled, it adds them as one map to
 * familyMembers, rebinds the list and closes the dialog.
 */
package com.nordafen;

import android.view.View;

import com.nordafen.adapter.MapListAdapter;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

// 保存对话框输入的内容到列表
class SecondAddLostInfoSaveClickListener implements View.OnClickListener {
  final SecondAddLostInfoActivity activity;

  SecondAddLostInfoSaveClickListener(SecondAddLostInfoActivity a) { activity = a; }

  @Override
  public void onClick(View v) {
    String content = activity.memberNameEdit.getText().toString();
    String title = activity.memberRelationEdit.getText().toString();
    String content1 = activity.memberJobEdit.getText().toString();
    // A blank first field returns silently. A blank second or third field shows a toast and keeps
    // the dialog open for correction.
    if (StringUtils.isBlank(content)) return;
    if (StringUtils.isBlank(title)) {
      AppUtils.showToast(activity.context, "请输入姓名");
      return;
    }
    if (StringUtils.isBlank(content1)) {
      AppUtils.showToast(activity.context, "请输入从事的行业");
      return;
    }
    Map<String, String> map = new HashMap<String, String>();
    map.put("lost", content);
    map.put("name", title);
    map.put("hangye", content1);
    activity.familyMembers.add(map);
    // A new adapter is set over the same list on each save, rather than updating the old one.
    activity.familyListView.setAdapter(new MapListAdapter(activity.context, activity.familyMembers));
    activity.memberDialog.dismiss();
  }
}
