/*
 * Opens ShowDetailActivity for a tapped comment and passes the comment's show photo id under the
 * "showId" key.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nordafen.bean.CommentAboutMe;
import com.nordafen.util.AppUtils;

class CommentAboutMeItemClickListener implements AdapterView.OnItemClickListener {
	final CommentActivity activity;

	CommentAboutMeItemClickListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// position is reduced by one before commentItems is indexed. For example, position 1 reads
		// item 0.
		String showId = ((CommentAboutMe) activity.commentItems.get(position - 1)).getShowPhotoId();
		Bundle bundle = new Bundle();
		bundle.putString("showId", showId);
		AppUtils.startActivityWithBundle(activity.context, ShowDetailActivity.class, bundle);
	}
}
