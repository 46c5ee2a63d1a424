package com.nordafen.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Runnable，负责显示Toast对话框
 * 
 */
class ToastRunnable implements Runnable {
	private final String toastMessage;
	private final Context toastContext;

	ToastRunnable(Context context, String message) {
		toastContext = context;
		toastMessage = message;
	}

	@Override
	public void run() {
		// Toast needs a Looper, so it is shown on the main thread and this worker thread can end.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(toastContext, toastMessage, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
