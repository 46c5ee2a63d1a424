/*
 * Reloads the category's articles when one of three broadcast actions arrives. Each reload calls
 * loadArticles with the current user id, categoryId and false. The actions differ only in the text
 * passed and in whether loaded is set first; any other action is ignored.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CategoryArticleReceiver extends BroadcastReceiver {
    final CategoryContainArticleActivity activity;

    CategoryArticleReceiver(CategoryContainArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("www.nordafen.updategoods".equals(action)) {
            activity.loadArticles(
                    activity.app.getCurrentUser().getUserId(),
                    activity.categoryId,
                    activity.nameInput.getText().toString(),
                    false);
        } else if ("www.nordafen.addArticle".equals(action)) {
            // loaded is set before the reload; ArticleListCallback reads this flag to show
            // articleCount + 1 in the count label.
            activity.loaded = true;
            activity.loadArticles(
                    activity.app.getCurrentUser().getUserId(),
                    activity.categoryId,
                    activity.nameInput.getText().toString(),
                    false);
        } else if ("www.nordafen.deleteArticle".equals(action)) {
            // Unlike the other two actions, a deletion passes categoryName instead of the current
            // search box text.
            activity.loadArticles(
                    activity.app.getCurrentUser().getUserId(),
                    activity.categoryId,
                    activity.categoryName,
                    false);
        }
    }
}
