/*
 * Switches between the two tabs of the tie page. Selecting a page sets flag, recolours the tab
 * titles, slides headerText to the chosen tab and reloads that tab's list from page 1.
 */
package com.nordafen;

import android.support.v4.view.ViewPager;

import com.nordafen.util.CommonUtils;

class TiePageChangeListener2 implements ViewPager.OnPageChangeListener {

	final TieActivity activity;

	TiePageChangeListener2(TieActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		// The slide distance is tabOne's width, read again on each selection.
		activity.selectedTab = activity.tabOne.getWidth();
		switch (position) {
		case 0:
			activity.flag = "0";
			activity.tabOne.setTextColor(activity.getResources().getColor(
					R.color.daqiexiang));
			activity.tabTwo.setTextColor(activity.getResources().getColor(
					R.color.colorPrimary));
			// reserved holds the header's current offset; each switch animates from it to the new
			// offset and then stores the new one. With a tab width of 240, going to page 1 passes
			// 0 and then 240, and coming back passes 240 and then 0.
			CommonUtils.animateTranslation(activity.headerText,
					activity.reserved, 0, 0, 0);
			activity.reserved = 0;
			// The loading dialog is shown only on the tab's first load, while its adapter does not
			// exist yet.
			if (activity.tieAdapter == null) {
				activity.loadTies(activity.flag, activity.tieCode, 1,
						activity.pageSize, true);
			} else {
				activity.loadTies(activity.flag, activity.tieCode, 1,
						activity.pageSize, false);
			}
			break;
		case 1:
			activity.flag = "1";
			activity.tabTwo.setTextColor(activity.getResources().getColor(
					R.color.daqiexiang));
			activity.tabOne.setTextColor(activity.getResources().getColor(
					R.color.colorPrimary));
			CommonUtils.animateTranslation(activity.headerText,
					activity.reserved, activity.selectedTab, 0, 0);
			activity.reserved = activity.selectedTab;
			if (activity.replyAdapter == null) {
				activity.loadTies(activity.flag, activity.tieCode, 1,
						activity.pageSize, true);
			} else {
				activity.loadTies(activity.flag, activity.tieCode, 1,
						activity.pageSize, false);
			}
			break;
		}
	}

}
