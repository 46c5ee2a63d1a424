/*
 * Handles a choice from a two-item list: choice 0 opens AddArticlesActivity and choice 1 opens
 * BathAddArticleActivity, each with the same bundle, and then the owning activity is finished.
 */
package com.nordafen;

import android.os.Bundle;

import com.nordafen.util.AppUtils;
import com.nordafen.view.OnItemChoiceListener;

class CategoryChoiceListener implements OnItemChoiceListener {
	final AddCategoryCallback2 owner;
	private final String categoryName;

	CategoryChoiceListener(AddCategoryCallback2 addCategoryCallback2,
			String categoryName) {
		owner = addCategoryCallback2;
		this.categoryName = categoryName;
	}

	/**
	 * Any index other than 0 or 1 does nothing. Both cases put the owner activity's categoryName
	 * under "categoryId", this listener's categoryName under "categoryName" and "isAddcg" as true
	 * before starting the next screen.
	 */
	@Override
	public void onItemChoice(int which) {
		Bundle b = new Bundle();
		switch (which) {
		case 0:
			b.putString("categoryId", owner.activity.categoryName);
			b.putString("categoryName", categoryName);
			b.putBoolean("isAddcg", true);
			AppUtils.startActivityWithBundle(owner.activity.context,
					AddArticlesActivity.class, b);
			owner.activity.finish();
			break;
		case 1:
			b.putString("categoryId", owner.activity.categoryName);
			b.putString("categoryName", categoryName);
			b.putBoolean("isAddcg", true);
			AppUtils.startActivityWithBundle(owner.activity.context,
					BathAddArticleActivity.class, b);
			owner.activity.finish();
			break;

		default:
			break;
		}
	}

}
