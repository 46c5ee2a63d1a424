/*
 * Opens TieTypeDetailActivity on click, passing activity.tieCode in the bundle.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;

import com.nordafen.util.AppUtils;

class TieTypeClickListener implements View.OnClickListener {

	final TieActivity activity;

	TieTypeClickListener(TieActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		// Here "id" carries tieCode, while the tie-opening listeners use "id" for a tie id and
		// "code" for tieCode.
		bundle.putString("id", activity.tieCode);
		AppUtils.startActivityWithBundle(activity.context,
				TieTypeDetailActivity.class, bundle);
	}

}
