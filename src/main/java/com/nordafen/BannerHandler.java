/*
 * Advances the banner pager each time message 0 arrives, cycling the activity's shared adIndex
 * through the banner list.
 */
package com.nordafen;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class BannerHandler extends Handler {
    final DonateTieActivity activity;
    private final ArrayList banners;

    BannerHandler(DonateTieActivity activity, ArrayList banners) {
        this.activity = activity;
        this.banners = banners;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // With 4 banners, items 0 to 3 are shown in turn; after 3, adIndex reaches 4 and
                // wraps back to 0.
                activity.adPager.setCurrentItem(activity.adIndex++);
                if (activity.adIndex >= banners.size()) {// 回到第一页
                    activity.adIndex = 0;
                }
                break;
        }
    }
}
