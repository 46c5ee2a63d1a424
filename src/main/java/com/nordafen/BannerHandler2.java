/*
 * Advances the main screen's advert pager on message 0: it shows page adIndex, then increments
 * adIndex and wraps it to 0 once it reaches the banner count. Other message codes are ignored.
 */
package com.nordafen;

import android.os.Handler;
import android.os.Message;

import java.util.List;

/**
 * 主界面广告轮播：收到 BannerTimerTask2 的消息 0 时翻到下一张，到最后一张后回到第一张
 */
class BannerHandler2 extends Handler {
	final NewMainActivity activity;
	private final List banners;

	BannerHandler2(NewMainActivity activity, List banners) {
		this.activity = activity;
		this.banners = banners;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.adPager.setCurrentItem(activity.adIndex++);
			if (activity.adIndex >= banners.size()) {// 回到第一页
				activity.adIndex = 0;
			}
			break;
		}
	}
}
