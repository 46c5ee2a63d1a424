/*
 * Keeps four page-indicator dots in step with the pager: the selected page's dot gets the selected
 * image and the other three the normal one. Scroll state and offset callbacks do nothing; only the
 * final selection updates the dots.
 */
package com.nordafen;

import android.support.v4.view.ViewPager;

class TiePageChangeListener implements ViewPager.OnPageChangeListener {
    final DonateTieActivity activity;

    TiePageChangeListener(DonateTieActivity activity) {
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
        // Only pages 0 to 3 are handled; selecting any other page leaves all four dots as they
        // were.
        switch (arg0) {
            case 0:
                // Each case sets all four dots, so the previous selection is cleared whatever page
                // was shown before.
                activity.dotOne.setImageResource(R.drawable.dot_selected);
                activity.dotTwo.setImageResource(R.drawable.dot_normal);
                activity.dotThree.setImageResource(R.drawable.dot_normal);
                activity.dotFour.setImageResource(R.drawable.dot_normal);
                break;
            case 1:
                activity.dotOne.setImageResource(R.drawable.dot_normal);
                activity.dotTwo.setImageResource(R.drawable.dot_selected);
                activity.dotThree.setImageResource(R.drawable.dot_normal);
                activity.dotFour.setImageResource(R.drawable.dot_normal);
                break;
            case 2:
                activity.dotOne.setImageResource(R.drawable.dot_normal);
                activity.dotTwo.setImageResource(R.drawable.dot_normal);
                activity.dotThree.setImageResource(R.drawable.dot_selected);
                activity.dotFour.setImageResource(R.drawable.dot_normal);
                break;
            case 3:
                activity.dotOne.setImageResource(R.drawable.dot_normal);
                activity.dotTwo.setImageResource(R.drawable.dot_normal);
                activity.dotThree.setImageResource(R.drawable.dot_normal);
                activity.dotFour.setImageResource(R.drawable.dot_selected);
                break;
        }
    }
}
