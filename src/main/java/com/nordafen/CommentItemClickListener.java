/*
 * Handles taps in the comment list of the transfer detail screen. A comment sent by the current
 * user opens a delete confirmation. Any other comment opens LiuyanActivity with that comment under
 * "comm" and the transfer id under "transferId".
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nordafen.bean.CommentBean;
import com.nordafen.util.AppUtils;
import com.nordafen.view.ConfirmDialog;

class CommentItemClickListener implements AdapterView.OnItemClickListener {

	final ZhuanRanDetailActivity activity;

	CommentItemClickListener(ZhuanRanDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
		// the list has two header rows before the comments
		int position = itemPosition - 2;
		// itemPosition 2 becomes index 0, and taps on rows 0 and 1 go negative and stop here.
		if (position < 0) {
			return;
		}
		
		final CommentBean bean = (CommentBean) activity.dataList.get(position);
		if (activity.app.getCurrentUser().getUserId().equals(bean.getSendUserId())) {
			ConfirmDialog dialog = ConfirmDialog.create(activity.context);
			dialog.show(activity.context, "确定删除该条评论？");
			// The adjusted position, not itemPosition, is passed on, so it indexes dataList
			// directly.
			dialog.setOnConfirmListener(new CommentDeleteConfirmListener(this, bean, position));
			dialog.setDialogListener(null);
		}else {
			Bundle bundle = new Bundle();
			bundle.putSerializable("comm", bean);
			bundle.putSerializable("transferId", activity.transferDetail.getId());
			AppUtils.startActivityWithBundle(activity.context, LiuyanActivity.class, bundle);
		}
	}

}
