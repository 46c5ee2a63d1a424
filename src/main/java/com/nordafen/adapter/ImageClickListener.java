package com.nordafen.adapter;

import android.os.Bundle;
import android.view.View;

import com.nordafen.ShowNetWorkPicsUI;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

/**
 * Opens the tapped thumbnail, with the adapter's other pictures, in the picture viewer.
 */
class ImageClickListener implements View.OnClickListener {
	final ImageAdapter adapter;

	ImageClickListener(ImageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// The tag is the row position that getView set on the thumbnail.
		int position = (Integer) v.getTag();
		Bundle b = new Bundle();
		b.putInt("currentPage", position);
		b.putSerializable("largePics", adapter.paths);
		b.putSerializable("smallPics", StringUtils.toSmallImageUrls(adapter.paths));
		AppUtils.startActivityWithBundle(adapter.context, ShowNetWorkPicsUI.class, b);
	}
}
