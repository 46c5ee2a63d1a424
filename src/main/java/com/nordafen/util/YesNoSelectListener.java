/*
 * Click handler for the yes/no list dialog: it dismisses the dialog and sets items[which] on the
 * target TextView, so index 0 gives "是" and index 1 gives "否" for the array CommonUtils passes.
 */
package com.nordafen.util;

import android.content.DialogInterface;
import android.widget.TextView;

/**
 * 单选框
 */
class YesNoSelectListener implements DialogInterface.OnClickListener {

	private final TextView targetView;

	private final String[] items ;
	
	YesNoSelectListener(String[] items,TextView targetView) {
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
