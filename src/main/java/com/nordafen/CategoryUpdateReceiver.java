/*
 * Reloads the current user's categories, passing false, when either of two category-update
 * broadcasts arrives.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CategoryUpdateReceiver extends BroadcastReceiver {


    CategoryUpdateReceiver(ArticleCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("www.nordafen.update_category".equals(intent.getAction())) {
            // For the first action, a reload happens only when a position extra is present. A
            // missing extra defaults to -1 and is ignored. The second action always reloads.
            int position = intent.getIntExtra("position", -1);
            if (position != -1) {
                activity.loadCategories(activity.app.getCurrentUser().getUserId(),
                        false);
            }
        } else if ("www.nordafen.updateCategory".equals(intent.getAction())) {
            activity.loadCategories(activity.app.getCurrentUser().getUserId(),
                    false);
        }

    }

    final ArticleCategoryActivity activity;
}
