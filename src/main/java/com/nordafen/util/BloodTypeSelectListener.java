/*
 * Click handler for the blood-type list dialog: it dismisses the dialog and copies items[which]
 * into the target TextView, so items must be the array given to setItems for the clicked index to
 * match.
 */
package com.nordafen.util;

import android.content.DialogInterface;
import android.widget.TextView;

/**
 * 血型选择
 */
class BloodTypeSelectListener implements DialogInterface.OnClickListener {

	private final TextView targetView;

	private final String[] items ;
	
	BloodTypeSelectListener(String[] items,TextView targetView) {
		this.items = items;
		this.targetView = targetView;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		String text = items[which];
		targetView.setText(text);
		
	}

}
