/*
 * Opens the detail screen for a tapped tie in the reply list, passing its id and tieCode.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nordafen.bean.TieBean;
import com.nordafen.util.AppUtils;

class TieListItemClickListener implements AdapterView.OnItemClickListener {

	final TieActivity activity;

	TieListItemClickListener(TieActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		// One list row comes before the first item, so position 1 maps to replyItems index 0.
		TieBean tie = (TieBean) activity.replyItems.get(position - 1);
		Bundle bundle = new Bundle();
		bundle.putString("id", tie.getId());
		bundle.putString("code", activity.tieCode);
		AppUtils.startActivityWithBundle(activity.context,
				TieDetailActivity.class, bundle);
	}
}
