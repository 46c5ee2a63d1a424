/*
 * Keeps the four tabs of MyTransferActivity in step with the ViewPager: on each selected page it
 * colours that tab's label red and the others black, slides titleView under it, and reloads page 1
 * of that page's list. Only onPageSelected does any work. The slide treats the width of tabLabel1
 * as the width of every tab, and unusedCount holds the offset last reached, so each slide starts
 * where the previous one ended.
 */
package com.nordafen;

import android.support.v4.view.ViewPager;

import com.nordafen.util.CommonUtils;

class MyTransferPageChangeListener implements ViewPager.OnPageChangeListener {
    final MyTransferActivity activity;

    MyTransferPageChangeListener(MyTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


    }

    @Override
    public void onPageSelected(int position) {
        // Each tab's offset is its index times this width: with a 180-pixel label, tabs 0 to 3 sit
        // at 0, 180, 360 and 540.
        activity.selectedTab = activity.tabLabel1.getWidth();
        switch (position) {
            case 0:
                activity.tabLabel1.setTextColor(activity.getResources().getColor(R.color.nordafen_red));
                activity.tabLabel2.setTextColor(
                        activity.getResources().getColor(R.color.black_text));
                activity.tabLabel3.setTextColor(
                        activity.getResources().getColor(R.color.black_text));
                activity.tabLabel4.setTextColor(
                        activity.getResources().getColor(R.color.black_text));

                // Coming from tab 3 with 180-pixel labels, this animates from 540 back to 0, and
                // unusedCount is reset so the next slide starts here.
                CommonUtils.animateTranslation(activity.titleView, activity.unusedCount, 0, 0, 0);
                activity.unusedCount = 0;
                // Every selection reloads page 1. The loading dialog shows only while adapter1
                // is still null.
                if (activity.adapter1 == null) activity.loadTransfers1(true, 1);
                else activity.loadTransfers1(false, 1);
                break;
            case 1:
                activity.tabLabel2.setTextColor(activity.getResources().getColor(R.color.nordafen_red));
                activity.tabLabel1.setTextColor(
                        activity.getResources().getColor(R.color.black_text));
                activity.tabLabel3.setTextColor(
                        activity.getResources().getColor(R.color.black_text));
                activity.tabLabel4.setTextColor(
                        activity.getResources().getColor(R.color.black_text));
                CommonUtils.animateTranslation(activity.titleView, activity.unusedCount, activity.selectedTab, 0, 0);
                // Storing the reached offset is what lets the next selection animate from this tab
                // rather than from the start.
                activity.unusedCount = activity.selectedTab;
                // Here the adapter numbers follow the tab index: tab 1 checks adapter2, tab 2
                // adapter3 and tab 3 adapter4, the last two being the fields TransferListCallBack
                // and TransferRecordsCallBack assign.
                if (activity.adapter2 == null) activity.loadTransfers2(true, 1);
                else activity.loadTransfers2(false, 1);
                break;
            case 2:
                activity.tabLabel3.setTextColor(activity.getResources().getColor(R.color.nordafen_red));
                activity.tabLabel1.setTextColor(
                        activity.getResources().getColor(R.color.black_text));
                activity.tabLabel2.setTextColor(
                        activity.getResources().getColor(R.color.black_text));
                activity.tabLabel4.setTextColor(
                        activity.getResources().getColor(R.color.black_text));
                // Two label widths, such as 360 with 180-pixel labels, put titleView under the
                // third tab.
                CommonUtils.animateTranslation(activity.titleView, activity.unusedCount,
                        activity.selectedTab + activity.selectedTab, 0, 0);
                activity.unusedCount = activity.selectedTab + activity.selectedTab;
                if (activity.adapter3 == null) activity.loadTransfers3(true, 1);
                else activity.loadTransfers3(false, 1);
                break;
            case 3:
                activity.tabLabel4.setTextColor(activity.getResources().getColor(R.color.nordafen_red));
                activity.tabLabel3.setTextColor(
                        activity.getResources().getColor(R.color.black_text));
                activity.tabLabel1.setTextColor(
                        activity.getResources().getColor(R.color.black_text));
                activity.tabLabel2.setTextColor(
                        activity.getResources().getColor(R.color.black_text));
                // Three label widths, such as 540 with 180-pixel labels, put titleView under the
                // last tab, and the same sum is stored below.
                CommonUtils.animateTranslation(activity.titleView, activity.unusedCount,
                        activity.selectedTab + activity.selectedTab + activity.selectedTab,
                        0, 0);
                activity.unusedCount =
                        activity.selectedTab + activity.selectedTab + activity.selectedTab;

                if (activity.adapter4 == null) activity.loadTransfers4(true, 1);
                else activity.loadTransfers4(false, 1);
                break;
            default:
                break;
        }
    }

}
