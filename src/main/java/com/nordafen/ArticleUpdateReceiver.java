/*
 * Reloads the shown article when the goods-update broadcast arrives, using the id held in the
 * activity's articleId field; other actions are ignored.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ArticleUpdateReceiver extends BroadcastReceiver {

    ArticleUpdateReceiver(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("www.nordafen.updategoods".equals(intent.getAction())) {
            activity.loadArticle(activity.articleId);
        }

    }

    final ArticleDetailActivity activity;
}
