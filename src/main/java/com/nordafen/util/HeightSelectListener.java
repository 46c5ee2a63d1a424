/*
 * Click handler for the height list dialog: it dismisses the dialog and puts items[which], such as
 * "20cm" at index 0, into the target TextView; items must match the array given to setItems.
 */
package com.nordafen.util;

import android.content.DialogInterface;
import android.widget.TextView;

/**
 * 身高选择
 */
class HeightSelectListener implements DialogInterface.OnClickListener {

	private final TextView targetView;

	private final String[] items ;
	
	HeightSelectListener(String[] items,TextView targetView) {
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
