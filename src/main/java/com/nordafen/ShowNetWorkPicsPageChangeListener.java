/*
 * Keeps six page indicator images in step with the ViewPager on ShowNetWorkPicsUI. The dot for the
 * selected page gets the selected drawable and the other five get the normal one. Only
 * onPageSelected acts; scroll and scroll-state events are ignored. Each case resets all six
 * indicators, so no record of the previous page is needed, and jumping several pages at once still
 * leaves exactly one dot selected. A page index above 5 matches no case and leaves the indicators
 * as they were.
 */
package com.nordafen;

import android.support.v4.view.ViewPager;

class ShowNetWorkPicsPageChangeListener implements ViewPager.OnPageChangeListener {
    final ShowNetWorkPicsUI activity;

    ShowNetWorkPicsPageChangeListener(ShowNetWorkPicsUI showNetWorkPicsUI) {
        this.activity = showNetWorkPicsUI;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // Page n selects indicator n+1: page 0 selects indicator1 and page 5 selects indicator6.
        switch (arg0) {
        // Page 0 highlights the first dot. Indicators 2 to 6 are reset, because the user may
        // arrive here by swiping back from page 1 or by jumping from any later page.
        case 0:
            activity.indicator1
                    .setImageResource(R.drawable.pic_indicator_selected);
            activity.indicator2
                    .setImageResource(R.drawable.pic_indicator_normal);
            activity.indicator3
                    .setImageResource(R.drawable.pic_indicator_normal);
            activity.indicator4
                    .setImageResource(R.drawable.pic_indicator_normal);
            activity.indicator5
                    .setImageResource(R.drawable.pic_indicator_normal);
            activity.indicator6
                    .setImageResource(R.drawable.pic_indicator_normal);
            break;
        // Page 1 highlights the second dot. indicator1 must be cleared here as well, since the
        // user usually arrives from page 0.
        case 1:

            activity.indicator1
                    .setImageResource(R.drawable.pic_indicator_normal);
            activity.indicator2
                    .setImageResource(R.drawable.pic_indicator_selected);
            activity.indicator3
                    .setImageResource(R.drawable.pic_indicator_normal);
            activity.indicator4
                    .setImageResource(R.drawable.pic_indicator_normal);
            activity.indicator5
                    .setImageResource(R.drawable.pic_indicator_normal);
            activity.indicator6
                    .setImageResource(R.drawable.pic_indicator_normal);
            break;
        // Page 2 highlights the third dot. Resetting both neighbours covers arrival from page 1 or
        // page 3.
        case 2:
            activity.indicator1
                    .setImageResource(R.drawable.pic_indicator_normal);
            activity.indicator2
                    .setImageResource(R.drawable.pic_indicator_normal);
            activity.indicator3
                    .setImageResource(R.drawable.pic_indicator_selected);
            activity.indicator4
                    .setImageResource(R.drawable.pic_indicator_normal);
            activity.indicator5
                    .setImageResource(R.drawable.pic_indicator_normal);
            activity.indicator6
                    .setImageResource(R.drawable.pic_indicator_normal);
            break;
        // Page 3 highlights the fourth dot; the other five are set back to normal.
        case 3:
            activity.indicator1
                    .setImageResource(R.drawable.pic_indicator_normal);
            activity.indicator2
                    .setImageResource(R.drawable.pic_indicator_normal);
            activity.indicator3
                    .setImageResource(R.drawable.pic_indicator_normal);
            activity.indicator4
                    .setImageResource(R.drawable.pic_indicator_selected);
            activity.indicator5
                    .setImageResource(R.drawable.pic_indicator_normal);
            activity.indicator6
                    .setImageResource(R.drawable.pic_indicator_normal);
            break;
        // Page 4 highlights the fifth dot; indicator6 is reset in case the user swiped back from
        // the last page.
        case 4:
            activity.indicator1
                    .setImageResource(R.drawable.pic_indicator_normal);
            activity.indicator2
                    .setImageResource(R.drawable.pic_indicator_normal);
            activity.indicator3
                    .setImageResource(R.drawable.pic_indicator_normal);
            activity.indicator4
                    .setImageResource(R.drawable.pic_indicator_normal);
            activity.indicator5
                    .setImageResource(R.drawable.pic_indicator_selected);
            activity.indicator6
                    .setImageResource(R.drawable.pic_indicator_normal);
            break;
        // Page 5, the last handled page, highlights the sixth dot and clears the other five.
        case 5:
            activity.indicator1
                    .setImageResource(R.drawable.pic_indicator_normal);
            activity.indicator2
                    .setImageResource(R.drawable.pic_indicator_normal);
            activity.indicator3
                    .setImageResource(R.drawable.pic_indicator_normal);
            activity.indicator4
                    .setImageResource(R.drawable.pic_indicator_normal);
            activity.indicator5
                    .setImageResource(R.drawable.pic_indicator_normal);
            activity.indicator6
                    .setImageResource(R.drawable.pic_indicator_selected);
            break;
        }

    }

}
