package com.nordafen;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nordafen.util.AppUtils;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {

    CategoryItemClickListener(ArticleCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        Bundle bundle = new Bundle();
        // The position indexes activity.categories directly, so that list must match the adapter
        // order. The position is also forwarded under "position".
        bundle.putString("cgId", activity.categories.get(arg2).getCategoryId());
        bundle.putString("categoryName", activity.categories.get(arg2).getCategoryName());
        bundle.putInt("position", arg2);
        AppUtils.startActivityWithBundle(activity.context,
                CategoryContainArticleActivity.class, bundle);

    }
    final ArticleCategoryActivity activity;
}
