package com.nordafen;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nordafen.bean.Category;
import com.nordafen.util.AppUtils;

/**
 * Opens the tapped category of the main goods page's category list with its goods.
 */
class MainCategoryItemClickListener implements AdapterView.OnItemClickListener {
	final NewMainActivity activity;

	MainCategoryItemClickListener(NewMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// the position counts the list's pull-to-refresh header
		Category category = (Category) parent.getItemAtPosition(position);
		Bundle bundle = new Bundle();
		bundle.putString("cgId", category.getCategoryId());
		bundle.putString("categoryName", category.getCategoryName());
		bundle.putInt("num", category.getGoodsNum());
		AppUtils.startActivityWithBundle(activity.context, CategoryContainArticleActivity.class, bundle);
	}
}
