/*
 * When deletion is confirmed, asks the category screen, reached through the long-click listener
 * that created this listener, to delete the chosen category by its id and list position.
 */
package com.nordafen;

import com.nordafen.bean.Category;
import com.nordafen.view.OnConfirmListener;

class DeleteCategoryConfirmListener implements OnConfirmListener {


    DeleteCategoryConfirmListener(CategoryItemLongClickListener owner, Category category, int position) {
        this.owner = owner;
        this.category = category;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        owner.activity.deleteCategory(category.getCategoryId(), position);

    }

    final CategoryItemLongClickListener owner;
    private final Category category;
    private final int position;

}
