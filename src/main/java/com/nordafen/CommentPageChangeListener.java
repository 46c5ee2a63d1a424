/*
 * Switches CommentActivity between its two tabs when the pager settles on a page. Each switch
 * recolours the two tab buttons and slides titleView from its last offset to the new one. The
 * first time a tab opens, its list is loaded with a dialog. After that, the existing adapter is
 * just given the cached items.
 */
package com.nordafen;

import android.support.v4.view.ViewPager;

import com.nordafen.util.CommonUtils;

class CommentPageChangeListener implements ViewPager.OnPageChangeListener {
	final CommentActivity activity;
	CommentPageChangeListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int index, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageSelected(int position) {
		// The tab button width is the slide distance. For example, with a 180 px button, page 1
		// moves titleView from 0 to 180.
		activity.currentTab = activity.showTabButton.getWidth();
		switch (position) {
		//转让界面
		case 0:
			activity.showTabButton.setTextColor(activity.getResources().getColor(R.color.main_orange));
			activity.commentTabButton.setTextColor(activity.getResources().getColor(R.color.text_color));
			// commentTotal holds the last x offset, so each animation starts where the previous
			// one ended before the offset is updated.
			CommonUtils.animateTranslation(activity.titleView, activity.commentTotal, 0, 0, 0);
			activity.commentTotal = 0;
			if (activity.showAdapter == null) {
				activity.loadComments(activity.showPage, true);
			} else {
				activity.showAdapter.setComments(activity.showItems);
			}
			break;
		//讨论界面
		case 1:
			activity.showTabButton.setTextColor(activity.getResources().getColor(R.color.text_color));
			activity.commentTabButton.setTextColor(activity.getResources().getColor(R.color.main_orange));
			CommonUtils.animateTranslation(activity.titleView, activity.commentTotal, activity.currentTab, 0, 0);
			activity.commentTotal = activity.currentTab;
			if (activity.commentAdapter == null) {
				activity.loadShowComments(activity.commentPage, true);
			} else {
				activity.commentAdapter.setComments(activity.commentItems);
			}
			break;
		default:
			break;
		}
	}
}
