/*
 * Opens the screen that lists a category's articles when a category row is tapped. The category's
 * id, name and goods count go to that screen in a bundle.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nordafen.bean.Category;
import com.nordafen.util.AppUtils;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {

    CategoryItemClickListener(ArticleCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        Bundle bundle = new Bundle();
        // The position indexes the shown adapter's list (the filtered one while searching). The
        // position is also forwarded under "position".
        Category category = (Category) activity.categoryAdapter.getItem(arg2);
        // The keys cgId, categoryName, num and position must match what the opened screen reads,
        // or it gets nothing under them.
        bundle.putString("cgId", category.getCategoryId());
        bundle.putString("categoryName", category.getCategoryName());
        bundle.putInt("num", category.getGoodsNum());
        bundle.putInt("position", arg2);
        AppUtils.startActivityWithBundle(activity.context,
                CategoryContainArticleActivity.class, bundle);

    }
    final ArticleCategoryActivity activity;
}
