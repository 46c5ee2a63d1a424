/*
 * Opens DonateAdvertDetailActivity for a tapped volunteer item. It passes the title, the photo URL
 * under "url", and the content, all as strings.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nordafen.bean.MoreVolunBean;
import com.nordafen.util.AppUtils;

class MoreVolunteerItemClickListener implements AdapterView.OnItemClickListener {

	final MoreVolunteerActivity activity;

	MoreVolunteerItemClickListener(MoreVolunteerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// position 0 is the list header
		MoreVolunBean bean = (MoreVolunBean) activity.volunteers.get(pos - 1);
		Bundle bundle = new Bundle();
		// Only these three strings reach the detail screen; the bean itself is not passed.
		bundle.putString("title", bean.getTitle());
		bundle.putString("url", bean.getPhotoUrl());
		bundle.putString("content", bean.getContent());
		AppUtils.startActivityWithBundle(
				activity.context, DonateAdvertDetailActivity.class,
				bundle);
	}

}
