/*
 * Small helpers: a toast shown via a short-lived thread, and a name check allowing CJK ideographs,
 * letters, digits, underscore and hyphen, including empty names.
 */
package com.nordafen.util;

import android.content.Context;

import java.util.regex.Pattern;

public class CommonUtils2 {

	/**
	 * 显示提示
	 */
	public static void showToast(String msg,Context context) {
		Thread thread = new Thread(new ToastRunnable(context,msg));
		thread.start();
	}

	
	/**
	 * 验证姓名
	 */
	public static boolean isValidName(String name){
		String reg = "^[\u4E00-\u9FA50-9a-zA-Z_-]{0,}$";
		return Pattern.compile(reg).matcher(name).matches();
	}
}
