/*
 * Builds a four-button menu and shows it in a new Dialog stored as activity.loadingDialog, which
 * is how DismissDialogClickListener3 can close it. Each click inflates fresh views and replaces
 * the four button fields and the dialog reference. The buttons reuse click listeners the activity
 * already holds.
 */
package com.nordafen;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

class ShowContactMenuClickListener implements View.OnClickListener {

	final LostInfoActivity activity;

	ShowContactMenuClickListener(LostInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		View view = activity.getLayoutInflater().inflate(R.layout.layout_center_menu, null);
		// setMinimumWidth takes pixels, so the menu's on-screen width changes with display
		// density.
		view.setMinimumWidth(1000);

		activity.firstButton = (Button) view.findViewById(R.id.bt_first);
		activity.firstButton.setOnClickListener(activity.callConsultTelListener);

		activity.secondButton = (Button) view.findViewById(R.id.bt_second);
		activity.secondButton.setOnClickListener(activity.tabClickListener);

		activity.thirdButton = (Button) view.findViewById(R.id.bt_third);
		activity.thirdButton.setOnClickListener(activity.backClickListener);

		activity.fourthButton = (Button) view.findViewById(R.id.bt_fourth);
		activity.fourthButton.setOnClickListener(activity.mapItemClickListener);

		activity.loadingDialog = new Dialog(activity.context, R.style.DialogStyle);
		activity.loadingDialog.setContentView(view);
		activity.loadingDialog.show();
	}

}
