package com.nordafen;

import android.support.v4.view.ViewPager;

/**
 * Slides the indicator line under the article's photos to the page shown.
 */
class ArticlePageChangeListener implements ViewPager.OnPageChangeListener {

	final ArticleDetailActivity activity;

	ArticlePageChangeListener(ArticleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.slideIndicator(position);
		activity.currentIndex = position;
	}
}
