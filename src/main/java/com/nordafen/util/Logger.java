/*
 * Passes debug messages straight to the Android log with the tag.
 */
package com.nordafen.util;

import android.util.Log;

/**
 * 调试日志
 */
public class Logger {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
