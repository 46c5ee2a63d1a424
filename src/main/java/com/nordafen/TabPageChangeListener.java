/*
 * Keeps the tab header in step with the ViewPager: the selected tab's text turns white and the
 * other deep sky blue, and titleText slides from its last offset to the new tab's offset.
 */
package com.nordafen;

import android.support.v4.view.ViewPager;

import com.nordafen.util.CommonUtils;

/**
 * 标签页切换监听
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {

	final HeartDonateActivity activity;

	TabPageChangeListener(HeartDonateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		// pageNumber holds the tab width in pixels, and selectedIndex keeps the x offset where
		// titleText now sits, 0 for the first tab.
		activity.pageNumber = activity.tabOneView.getWidth();
		switch (arg0) {
		case 0:
			activity.tabOneView.setTextColor(activity.getResources().getColor(R.color.white));
			activity.tabTwoView.setTextColor(activity.getResources().getColor(R.color.deepskyblue));
			CommonUtils.animateTranslation(activity.titleText, activity.selectedIndex, 0, 0, 0);
			activity.selectedIndex = 0;
			break;
		case 1:
			activity.tabTwoView.setTextColor(activity.getResources().getColor(R.color.white));
			activity.tabOneView.setTextColor(activity.getResources().getColor(R.color.deepskyblue));
			// e.g. with tabs 180 pixels wide, moving to page 1 slides the title from 0 to 180, and
			// going back slides it from 180 to 0.
			CommonUtils.animateTranslation(activity.titleText, activity.selectedIndex, activity.pageNumber, 0, 0);
			activity.selectedIndex = activity.pageNumber;
			// The second map is initialised every time page 1 is selected.
			activity.initSecondMap();
			break;
		}
	}
}
