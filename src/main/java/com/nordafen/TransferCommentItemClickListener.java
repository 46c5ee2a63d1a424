/*
 * Opens ZhuanRanDetailActivity for a tapped transfer comment and passes its transfer id under the
 * "id" key.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nordafen.bean.TransferComment;
import com.nordafen.util.AppUtils;

class TransferCommentItemClickListener implements AdapterView.OnItemClickListener {
	final CommentActivity activity;

	TransferCommentItemClickListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// position is reduced by one before showItems is indexed. For example, position 1 reads
		// item 0, which matches the list used by TransferCommentCallback.
		String showId = ((TransferComment) activity.showItems.get(position - 1)).getTransferId();
		Bundle bundle = new Bundle();
		bundle.putString("id", showId);
		AppUtils.startActivityWithBundle(activity.context, ZhuanRanDetailActivity.class, bundle);
	}
}
