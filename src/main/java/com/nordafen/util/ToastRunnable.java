package com.nordafen.util;

import android.content.Context;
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
		// Toast needs a Looper on this worker thread. loop() then runs its messages and returns
		// only once quit.
		Looper.prepare();
		Toast.makeText(toastContext, toastMessage, Toast.LENGTH_SHORT).show();
		Looper.loop();
	}
}
