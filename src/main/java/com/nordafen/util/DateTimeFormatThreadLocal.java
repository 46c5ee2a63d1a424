/*
 * Gives each thread its own SimpleDateFormat with pattern "MM-dd HH:mm", created on that thread's
 * first get(), since SimpleDateFormat instances must not be shared across threads; callers cast
 * the raw result.
 */
package com.nordafen.util;

import java.text.SimpleDateFormat;

/** 
 * 实现线程安全的SimpleDateFormat类：MM-dd HH:mm格式
 */
class DateTimeFormatThreadLocal extends ThreadLocal {

	protected SimpleDateFormat createDateTimeFormat() {
		return new SimpleDateFormat("MM-dd HH:mm");
	}

	@Override
	protected Object initialValue() {
		return createDateTimeFormat();
	}

}
