/*
 * Sleeps 60 seconds on a daemon thread, then sets canSendCode on the handler's activity, unless it
 * is interrupted first.
 */
package com.nordafen;

/**
 * RegisterActivity 验证码发送后的等待线程：60秒后允许再次发送
 */
class CountdownThread extends Thread {

	final RegisterHandler handler;

	CountdownThread(RegisterHandler handler) {
		this.handler = handler;
		setDaemon(true);
	}

	@Override
	public void run() {
		try {
			Thread.sleep(60 * 1000L);
		} catch (InterruptedException e) {
			return;
		}
		handler.activity.canSendCode = true;
	}
}
