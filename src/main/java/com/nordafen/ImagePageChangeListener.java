/*
 * Keeps six page-indicator dots in step with the image pager on the transfer detail screen. Only
 * onPageSelected acts. It sets the dot for the new page to the selected drawable and the other
 * five to the plain one, so exactly one dot is highlighted. Scroll-state and offset events are
 * ignored.
 */
package com.nordafen;

import android.support.v4.view.ViewPager;

class ImagePageChangeListener implements ViewPager.OnPageChangeListener {

	final ZhuanRanDetailActivity activity;
	
	ImagePageChangeListener(ZhuanRanDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Left empty because the dots change only when a page is selected, not while the user drags.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// Each case writes all six dots rather than only the old and new ones, so no earlier
		// highlight has to be remembered. Positions are zero-based, so position 3 highlights
		// pageDot4 and clears the rest.
		switch (position) {
		case 0:
			activity.pageDot1.setImageResource(R.drawable.page_dot_sel);
			activity.pageDot2.setImageResource(R.drawable.page_dot);
			activity.pageDot3.setImageResource(R.drawable.page_dot);
			activity.pageDot4.setImageResource(R.drawable.page_dot);
			activity.pageDot5.setImageResource(R.drawable.page_dot);
			activity.pageDot6.setImageResource(R.drawable.page_dot);
			break;

		case 1:
			activity.pageDot1.setImageResource(R.drawable.page_dot);
			activity.pageDot2.setImageResource(R.drawable.page_dot_sel);
			activity.pageDot3.setImageResource(R.drawable.page_dot);
			activity.pageDot4.setImageResource(R.drawable.page_dot);
			activity.pageDot5.setImageResource(R.drawable.page_dot);
			activity.pageDot6.setImageResource(R.drawable.page_dot);
			break;
			
		case 2:
			activity.pageDot1.setImageResource(R.drawable.page_dot);
			activity.pageDot2.setImageResource(R.drawable.page_dot);
			activity.pageDot3.setImageResource(R.drawable.page_dot_sel);
			activity.pageDot4.setImageResource(R.drawable.page_dot);
			activity.pageDot5.setImageResource(R.drawable.page_dot);
			activity.pageDot6.setImageResource(R.drawable.page_dot);
			break;

		case 3:
			activity.pageDot1.setImageResource(R.drawable.page_dot);
			activity.pageDot2.setImageResource(R.drawable.page_dot);
			activity.pageDot3.setImageResource(R.drawable.page_dot);
			activity.pageDot4.setImageResource(R.drawable.page_dot_sel);
			activity.pageDot5.setImageResource(R.drawable.page_dot);
			activity.pageDot6.setImageResource(R.drawable.page_dot);
			break;

		case 4:
			activity.pageDot1.setImageResource(R.drawable.page_dot);
			activity.pageDot2.setImageResource(R.drawable.page_dot);
			activity.pageDot3.setImageResource(R.drawable.page_dot);
			activity.pageDot4.setImageResource(R.drawable.page_dot);
			activity.pageDot5.setImageResource(R.drawable.page_dot_sel);
			activity.pageDot6.setImageResource(R.drawable.page_dot);
			break;

		case 5:
			activity.pageDot1.setImageResource(R.drawable.page_dot);
			activity.pageDot2.setImageResource(R.drawable.page_dot);
			activity.pageDot3.setImageResource(R.drawable.page_dot);
			activity.pageDot4.setImageResource(R.drawable.page_dot);
			activity.pageDot5.setImageResource(R.drawable.page_dot);
			activity.pageDot6.setImageResource(R.drawable.page_dot_sel);
			break;

		// A position above 5 changes no dot, so the previous highlight stays as it was.
		default:
			break;
		}
	}

}
