/*
 * OK-button handler for showDatePicker: it reads the year, month and day wheels from CommonUtils's
 * static fields and writes them into the target TextView as year-month-day, with month and day
 * already zero-padded by the item arrays.
 */
package com.nordafen.util;

import android.content.DialogInterface;
import android.widget.TextView;

/**
 * 日期
 */
class DatePickListener implements DialogInterface.OnClickListener {

	
	private final TextView targetView;

	DatePickListener(TextView targetView) {
		this.targetView = targetView;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		/** 年月日 **/
		StringBuffer date = new StringBuffer();
		// Month "03" and day "09" give "<year>-03-09"; the wheels read are the ones the latest
		// showDatePicker or showDateTimePicker call stored.
		date.append(CommonUtils.yearWheel.getCurrentItemValue()).append("-").append(CommonUtils.monthWheel.getCurrentItemValue()).append("-").append(CommonUtils.dayWheel.getCurrentItemValue());
		targetView.setText(date);
		dialog.dismiss();
	}

}
