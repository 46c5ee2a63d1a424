/*
 * Opens the detail screen for a tapped tie in the main tie list, passing the tie's id and tieCode.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nordafen.bean.TieBean;
import com.nordafen.util.AppUtils;

class TieItemClickListener implements AdapterView.OnItemClickListener {

	final TieActivity activity;

	TieItemClickListener(TieActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		// Three list rows come before the first tie, so position 3 maps to tieItems index 0.
		TieBean tie = (TieBean) activity.tieItems.get(position - 3);
		Bundle bundle = new Bundle();
		bundle.putString("id", tie.getId());
		bundle.putString("code", activity.tieCode);
		AppUtils.startActivityWithBundle(activity.context,
				TieDetailActivity.class, bundle);
	}
}
