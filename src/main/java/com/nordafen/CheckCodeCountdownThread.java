/*
 * Sleeps 120 seconds on a daemon thread, then sets canSend on the handler's activity; an interrupt
 * ends it without setting the flag.
 */
package com.nordafen;

/**
 * InputCheckCodeActivity 验证码发送后的等待线程：120秒后允许再次发送
 */
class CheckCodeCountdownThread extends Thread {

	final CheckCodeResultHandler handler;

	CheckCodeCountdownThread(CheckCodeResultHandler handler) {
		this.handler = handler;
		setDaemon(true);
	}

	@Override
	public void run() {
		try {
			Thread.sleep(120 * 1000L);
		} catch (InterruptedException e) {
			return;
		}
		handler.activity.canSend = true;
	}
}
