/*
 * Opens ShowDetailActivity for a tapped like entry, passing its show photo id under "showId". The
 * position is reduced by one before indexing items, so list row 1 opens items index 0.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nordafen.bean.ZanAboutMe;
import com.nordafen.util.AppUtils;

class ZanItemClickListener implements AdapterView.OnItemClickListener {

	final ZanActivity activity;

	ZanItemClickListener(ZanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ZanAboutMe bean = (ZanAboutMe) activity.items.get(position - 1);
		String showId = bean.getShowPhotoId();
		Bundle bundle = new Bundle();
		bundle.putString("showId", showId);
		AppUtils.startActivityWithBundle(activity.context, ShowDetailActivity.class, bundle);
	}

}
