/*
 * Runs on a Timer thread and posts message 0 to the activity's handler, which moves the banner on
 * the handler's own thread.
 */
package com.nordafen;

import java.util.TimerTask;

class BannerTimerTask extends TimerTask {
    final DonateTieActivity activity;

    BannerTimerTask(DonateTieActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 更新广告
        activity.handler.sendEmptyMessage(0);
    }
}
