package com.nordafen;

/**
 * Started once a check code has been sent: lets the last step send another code after 60 seconds.
 */
class LastAddLostCodeSentThread extends Thread {

	final LastAddLostCodeHandler handler;

	LastAddLostCodeSentThread(LastAddLostCodeHandler handler) {
		this.handler = handler;
		setDaemon(true);
	}

	@Override
	public void run() {
		try {
			Thread.sleep(60 * 1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		handler.activity.canSendCode = true;
	}
}
