/*
 * Keeps the four adDot images in step with a ViewPager: the selected page's dot turns red and the
 * other three white.
 */
package com.nordafen;

import android.support.v4.view.ViewPager;

class PageIndicatorListener implements ViewPager.OnPageChangeListener {
	final NewMainActivity activity; 
	PageIndicatorListener(NewMainActivity activity) {
		    this.activity=activity;
	}
	/**
	 * Only page selection matters; the scroll callbacks are left empty.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Page 2, for example, turns adDotThree red. Positions above 3 match no case and leave the
		// dots as they were.
		switch (position) {
		case 0 :
			activity.adDotOne.setImageResource(R.drawable.dot_red);
			activity.adDotTwo.setImageResource(R.drawable.dot_white);
			activity.adDotThree.setImageResource(R.drawable.dot_white);
			activity.adDotFour.setImageResource(R.drawable.dot_white);
			break;
		case 1 :
			activity.adDotOne.setImageResource(R.drawable.dot_white);
			activity.adDotTwo.setImageResource(R.drawable.dot_red);
			activity.adDotThree.setImageResource(R.drawable.dot_white);
			activity.adDotFour.setImageResource(R.drawable.dot_white);
			break;
		case 2 :
			activity.adDotOne.setImageResource(R.drawable.dot_white);
			activity.adDotTwo.setImageResource(R.drawable.dot_white);
			activity.adDotThree.setImageResource(R.drawable.dot_red);
			activity.adDotFour.setImageResource(R.drawable.dot_white);
		    break;
		case 3 :
			activity.adDotOne.setImageResource(R.drawable.dot_white);
			activity.adDotTwo.setImageResource(R.drawable.dot_white);
			activity.adDotThree.setImageResource(R.drawable.dot_white);
			activity.adDotFour.setImageResource(R.drawable.dot_red);
		    break;
		}
	}
}
