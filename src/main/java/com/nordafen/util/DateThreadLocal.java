/*
 * Gives each thread its own lazily created "yyyy-MM-dd" SimpleDateFormat, because SimpleDateFormat
 * instances are not thread-safe.
 */
package com.nordafen.util;

import java.text.SimpleDateFormat;

class DateThreadLocal extends ThreadLocal {
	protected SimpleDateFormat createFormat() {
		return new SimpleDateFormat("yyyy-MM-dd");
	}

	@Override
	protected Object initialValue() {
		return createFormat();
	}
}
