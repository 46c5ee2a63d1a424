/*
 * OK-button handler for showDateTimePicker: it builds "year-month-day hour:minute" from the five
 * static wheels in CommonUtils, sets it on the target TextView and then dismisses the dialog.
 */
package com.nordafen.util;

import android.content.DialogInterface;
import android.widget.TextView;

/**
 * 日期和时间
 */
class DateTimePickListener implements DialogInterface.OnClickListener {

	
	private final TextView targetView;

	DateTimePickListener(TextView targetView) {
		this.targetView = targetView;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		/** 年月日 **/
		StringBuffer date = new StringBuffer();
		date.append(CommonUtils.yearWheel.getCurrentItemValue()).append("-").append(CommonUtils.monthWheel.getCurrentItemValue()).append("-").append(CommonUtils.dayWheel.getCurrentItemValue());
		// The single space separates the date from the time; hour and minute arrive zero-padded,
		// as in "<year>-03-09 08:05".
		date.append(" ");
		/** 时分**/
		date.append(CommonUtils.hourWheel.getCurrentItemValue()).append(":").append(CommonUtils.minuteWheel.getCurrentItemValue());
		targetView.setText(date);
		dialog.dismiss();
		
	}

}
