/*
 * Returns the tapped entry of leverNames as "leverName" with result code 2 and closes
 * NewLeverActivity.
 */
package com.nordafen;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class LeverPickListener implements AdapterView.OnItemClickListener {
	final NewLeverActivity activity;
	LeverPickListener(NewLeverActivity activity) {
				this.activity=activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Reuses the launch intent, so its original extras are returned too.
		Intent intent = activity.getIntent();
		intent.putExtra("leverName", activity.leverNames[position]);
		activity.setResult(2, intent);
		activity.finish();
	}
}
