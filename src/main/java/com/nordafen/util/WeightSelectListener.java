/*
 * Click handler for the weight list dialog: it dismisses the dialog and writes items[which], such
 * as "1kg" at index 0, into the target TextView; items must be the array passed to setItems.
 */
package com.nordafen.util;

import android.content.DialogInterface;
import android.widget.TextView;

/**
 * 体重选择
 */
class WeightSelectListener implements DialogInterface.OnClickListener {

	private final TextView targetView;

	private final String[] items ;
	
	WeightSelectListener(String[] items,TextView targetView) {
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
