/*
 * Reacts to swiping between the two volunteer tabs. It recolors the tab labels, slides the title
 * indicator from its last offset to the new tab, and reloads the data for that tab.
 */
package com.nordafen;

import android.support.v4.view.ViewPager;

import com.nordafen.util.CommonUtils;

class VolunteerPageChangeListener implements ViewPager.OnPageChangeListener {

	final VolunteerActivity activity;

	VolunteerPageChangeListener(VolunteerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int index) {
		// The width of the first tab label is used as the offset of the second tab; with a
		// 200-pixel label, selecting tab 1 slides the indicator from 0 to x=200.
		activity.currentPage = activity.wholeTabText.getWidth();
		switch (index) {
		case 0:
			activity.wholeTabText.setTextColor(activity.getResources().getColor(R.color.white));
			activity.nearbyTabText.setTextColor(activity.getResources().getColor(2131361793));
			CommonUtils.animateTranslation(activity.titleText,
					activity.currentTab, 0, 0, 0);
			activity.currentTab = 0;
			activity.loadVolunteers(activity.location[1], activity.location[0], activity.radius, false, 1);
			break;
		case 1:
			activity.nearbyTabText.setTextColor(activity.getResources().getColor(R.color.white));
			activity.wholeTabText.setTextColor(activity.getResources().getColor(2131361793));
			CommonUtils.animateTranslation(activity.titleText,
					activity.currentTab, activity.currentPage, 0, 0);
			activity.currentTab = activity.currentPage;
			// The fourth argument is true only while no list adapter exists yet, that is, on the
			// first visit to this tab.
			if (activity.volunAdapter == null) {
				activity.fetchVolunteers(activity.location[1], activity.location[0], activity.radius, true, 1);
			} else {
				activity.fetchVolunteers(activity.location[1], activity.location[0], activity.radius, false, 1);
			}
			break;
		default:
			break;
		}
	}
}
