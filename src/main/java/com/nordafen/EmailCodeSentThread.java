/*
 * Daemon thread that sleeps 120 seconds, then sets the activity's sendEnabled to true; an
 * interrupt returns early and leaves the flag unchanged.
 */
package com.nordafen;

/**
 * FindPwdFromEmailActivity 邮件验证码发送后的等待线程：120秒后允许再次发送
 */
class EmailCodeSentThread extends Thread {

	final EmailCodeRequestHandler handler;

	EmailCodeSentThread(EmailCodeRequestHandler handler) {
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
		handler.activity.sendEnabled = true;
	}
}
