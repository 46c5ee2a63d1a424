/*
 * Click handler for the gender list dialog: it dismisses the dialog and sets items[which] on the
 * target TextView, relying on items being the array given to setItems.
 */
package com.nordafen.util;

import android.content.DialogInterface;
import android.widget.TextView;

/**
 * 性别选择
 */
class GenderSelectListener implements DialogInterface.OnClickListener {

	private final TextView targetView;

	private final String[] items ;
	
	GenderSelectListener(String[] items,TextView targetView) {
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
