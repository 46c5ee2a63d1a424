/*
 * Scrolls the category list to the first row for the letter picked on the side bar, using the
 * adapter's section lookup.
 */
package com.nordafen;

import com.nordafen.view.sortlistview.OnLetterChangedListener;

class CategorySideBarListener implements OnLetterChangedListener {

    CategorySideBarListener(ArticleCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterChanged(String paramString) {
        // Nothing happens before the first list load sets an adapter, or when the letter has no
        // rows (-1).
        if (activity.categoryAdapter != null) {
            int postion = activity.categoryAdapter.getPositionForSection(paramString.charAt(0));
            if (postion != -1) {
                activity.categoryList.setSelection(postion);
            }
        }
    }

    final ArticleCategoryActivity activity;
}
