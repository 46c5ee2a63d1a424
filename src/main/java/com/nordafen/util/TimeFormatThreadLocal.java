/*
 * Gives each thread its own SimpleDateFormat with pattern "HH:mm", created on that thread's first
 * get(), since SimpleDateFormat instances must not be shared across threads; callers cast the raw
 * result.
 */
package com.nordafen.util;

import java.text.SimpleDateFormat;

/** 
 * 实现线程安全的SimpleDateFormat类：HH:mm格式 
 */
class TimeFormatThreadLocal extends ThreadLocal {

	protected SimpleDateFormat createTimeFormat() {
		return new SimpleDateFormat("HH:mm");
	}

	@Override
	protected Object initialValue() {
		return createTimeFormat();
	}

}
