/*
 * Switches LostInfoActivity between its map page (0) and its list page (1) when a page is
 * selected. Each switch swaps the tab and filter icons, slides filterAnchorView from currentIndex
 * to its new offset and reloads that page's data. The first visit to the list page shows a dialog,
 * because no adapter exists yet; other loads run without one.
 */
package com.nordafen;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.nordafen.util.CommonUtils;

class LostInfoPageChangeListener implements OnPageChangeListener {

	final LostInfoActivity activity;

	LostInfoPageChangeListener(LostInfoActivity oneActivity) {
		activity = oneActivity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		// pageIndex here holds the tab button's width as the slide distance. With a 360-pixel
		// button, moving to page 1 animates the anchor from 0 to 360 and stores 360 in
		// currentIndex.
		activity.pageIndex = activity.listTabButton.getWidth();
		switch (arg0) {
		case 0:
			activity.listTabButton.setImageResource(R.drawable.ic_lost_map);
			activity.filterArrow.setImageResource(R.drawable.ic_filter_down_arrow);
			CommonUtils.animateTranslation(activity.filterAnchorView, activity.currentIndex, 0, 0, 0);
			activity.currentIndex = 0;
			activity.loadLostInfoByCity(activity.location[3], false);
			break;
		case 1:
			activity.listTabButton.setImageResource(R.drawable.ic_lost_list);
			activity.filterArrow.setImageResource(R.drawable.ic_filter_asc);
			CommonUtils.animateTranslation(activity.filterAnchorView, activity.currentIndex, activity.pageIndex, 0, 0);
			activity.currentIndex = activity.pageIndex;
			// Entering the list page always resets the order to ascending, matching the arrow set
			// above.
			activity.filterType = "0";
			if (activity.lostInfoAdapter == null) {
				activity.loadLostInfoByAge(activity.filterType, 1, true);
			} else {
				activity.loadLostInfoByAge(activity.filterType, 1, false);
			}
			break;
		default:
			break;
		}
	}
}
