/*
 * Click handler that opens ArticleCategoryActivity only when mainPager is on page 0 and pageNo is
 * 2; in any other state the tap does nothing.
 */
package com.nordafen;

import android.view.View;

import com.nordafen.util.AppUtils;

/**
 * 标题左侧图标：物品页显示标签列表时，打开全部标签
 */
class TitleIconClickListener implements View.OnClickListener {
	final NewMainActivity activity;

	TitleIconClickListener(NewMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.mainPager.getCurrentItem() == 0 && activity.pageNo == 2) {
			AppUtils.startActivityWithBundle(activity.context, ArticleCategoryActivity.class, null);
		}
	}
}
