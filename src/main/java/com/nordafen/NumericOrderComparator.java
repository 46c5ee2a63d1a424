/*
 * Orders TradeOrder objects by user id read as an integer, in ascending order, with blank ids
 * counted as 0.
 */
package com.nordafen;

import com.nordafen.util.StringUtils;

import java.util.Comparator;

class NumericOrderComparator implements Comparator {
	final NewMainActivity activity;

	public NumericOrderComparator(NewMainActivity activity2) {
		activity = activity2;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		final TradeOrder a = (TradeOrder) lhs;
		final TradeOrder b = (TradeOrder) rhs;
		String str1 = a.getUserId();
		if (StringUtils.isBlank(str1)) {
			str1 = "0";
		}
		String str2 = b.getUserId();
		if (StringUtils.isBlank(str2)) {
			str2 = "0";
		}

		// Returns 1, 0 or -1, so ids "12" and "3" give 1, unlike string order. Any id that is not
		// a number throws NumberFormatException.
		return Integer.parseInt(str1) > Integer.parseInt(str2) ? 1 : (Integer.parseInt(str1) == Integer.parseInt(str2) ? 0 : -1);
	}

}
