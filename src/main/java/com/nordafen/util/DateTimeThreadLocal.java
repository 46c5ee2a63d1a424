/*
 * Gives each thread its own lazily created "yyyy-MM-dd HH:mm:ss" SimpleDateFormat, because
 * SimpleDateFormat instances are not thread-safe.
 */
package com.nordafen.util;

import java.text.SimpleDateFormat;

class DateTimeThreadLocal extends ThreadLocal {
	protected SimpleDateFormat createFormat() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	}

	@Override
	protected Object initialValue() {
		return createFormat();
	}
}
