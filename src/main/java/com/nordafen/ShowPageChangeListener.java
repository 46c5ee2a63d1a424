/*
 * Updates the header and data when the show pager changes page; page 0 is the city list and page 1
 * the hot list. Each case moves the cursor and stores currentTab. It then sets the header text and
 * whether the city picker can be clicked. Finally it either starts the page's first load with the
 * loading dialog or hands the loaded list back to its adapter.
 */
package com.nordafen;

import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;

/**
 * Page change listener for the two pages of show list.
 */
class ShowPageChangeListener implements ViewPager.OnPageChangeListener {
    final ShowActivity activity;

    ShowPageChangeListener(ShowActivity activity) {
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
        activity.animateCursor(position);
        activity.currentTab = position;
        switch (position) {
            case 0:
                activity.cityView.setText(activity.cityName);
                activity.cityLayout.setEnabled(true);
                // The listener is set again on each return to page 0, after page 1 disabled the
                // layout.
                activity.cityLayout.setOnClickListener(activity.cityClickListener);
                Drawable drawable = activity.context.getResources().getDrawable(R.drawable.ic_text_arrow);
                // Compound drawables need bounds before setCompoundDrawables; the arrow is sized
                // to its own minimum width and height.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                activity.cityView.setCompoundDrawables(null, null, drawable, null);
                // A null adapter means this page has not loaded yet, so it loads with the dialog.
                // Otherwise it reuses list1 without a request.
                if (activity.myShowAdapter == null) {
                    activity.loadAllShows(activity.app.getCurrentUser().getUserId(), activity.cityName, activity.pageIndex, true);
                } else {
                    activity.myShowAdapter.setPhotos(activity.list1);
                }
                break;
            case 1:
                activity.cityView.setText("热门秀");
                activity.cityLayout.setEnabled(false);
                // Removes the arrow while the city layout is disabled.
                activity.cityView.setCompoundDrawables(null, null, null, null);
                // The first visit to the hot tab loads at pageNo with the dialog; later visits
                // reuse list2.
                if (activity.allShowAdapter == null) {
                    activity.loadHotShows(activity.app.getCurrentUser().getUserId(), activity.pageNo, true);
                } else {
                    activity.allShowAdapter.setPhotos(activity.list2);
                }
                break;
        }
    }
}
