/*
 * After confirmation, deletes the category being shown by passing the activity's categoryId and
 * the signed-in user's id to deleteCategories.
 */
package com.nordafen;

import com.nordafen.view.OnConfirmListener;

class CategoryArticleConfirmListener implements OnConfirmListener {
    final CategoryContainArticleActivity activity;

    CategoryArticleConfirmListener(CategoryContainArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.deleteCategories(activity.categoryId, activity.app.getCurrentUser().getUserId());
    }
}
