/*
 * Guards category deletion on long press. A category that still holds goods is refused with a
 * toast. An empty one gets a confirm dialog whose confirm step hands the category and its position
 * to DeleteCategoryConfirmListener.
 */
package com.nordafen;

import android.view.View;
import android.widget.AdapterView;

import com.nordafen.bean.Category;
import com.nordafen.util.AppUtils;
import com.nordafen.view.ConfirmDialog;
import com.nordafen.view.DialogListener;

class CategoryItemLongClickListener implements AdapterView.OnItemLongClickListener {

    CategoryItemLongClickListener(ArticleCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        Category category = (Category) activity.categoryAdapter.getItem(arg2);
        if (category.getGoodsNum() > 0) {
            AppUtils.showToast(activity.context, "该分类中有物品，不能删除！");
        } else {
            ConfirmDialog confirmDialog = ConfirmDialog.create(activity.context);
            confirmDialog.show(activity.context, "您确定要删除吗?");
            confirmDialog.setOnConfirmListener(new DeleteCategoryConfirmListener(this, category, arg2));
            confirmDialog.setDialogListener((DialogListener) null);
        }
        // Returns true in both branches, so the long press is consumed and no item click follows
        // it.
        return true;
    }
    final ArticleCategoryActivity activity;
}
