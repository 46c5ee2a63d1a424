/*
 * Reloads the current user's articles when the goods-update broadcast arrives, the same action
 * ArticleSaveCallback sends after a successful save; other actions are ignored.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

//商品更新广播接收器
class GoodsUpdateReceiver extends BroadcastReceiver {
    final DonateSearchArticleActivity activity;

    GoodsUpdateReceiver(DonateSearchArticleActivity eDonateSearchArticleActivity) {
        activity = eDonateSearchArticleActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("www.nordafen.updategoods".equals(action) && intent != null) {
            activity.loadArticles(activity.app.getCurrentUser().getUserId());
        }
    }
}
