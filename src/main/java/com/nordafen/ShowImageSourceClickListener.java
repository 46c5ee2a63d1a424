/*
 * Shows a dialog listing activity.photoChoices; the choice goes to ShowImageSourceListener, which
 * reaches MyShowActivity through this listener's activity field.
 */
package com.nordafen;

import android.app.AlertDialog;
import android.view.View;

class ShowImageSourceClickListener implements View.OnClickListener {
	final MyShowActivity activity;

	ShowImageSourceClickListener(MyShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(activity.context)
				.setItems(activity.photoChoices,
						new ShowImageSourceListener(this)).create().show();
	}

}
