/*
 * Runs on the Timer thread and only posts message 0 to adHandler, so the pager itself is changed
 * on the handler's thread.
 */
package com.nordafen;

import java.util.TimerTask;

/**
 * 主界面广告的定时器：在计时线程上只发消息 0，翻页交给 activity.adHandler
 */
class BannerTimerTask2 extends TimerTask {
	final NewMainActivity activity;

	BannerTimerTask2(NewMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// 更新广告
		activity.adHandler.sendEmptyMessage(0);
	}
}
